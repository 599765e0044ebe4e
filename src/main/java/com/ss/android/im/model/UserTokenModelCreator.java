/*
 * Rebuilds UserTokenModel instances from a Parcel for its CREATOR field, handing the parcel to
 * UserTokenModel's parcel constructor unless a Robust patch takes over createFromParcel.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserTokenModelCreator implements Parcelable.Creator<UserTokenModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package, such as UserTokenModel.CREATOR, can create
     * one.
     */
    UserTokenModelCreator() {
    }

    public UserTokenModel createFromParcel(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 17356, new Class[]{Parcel.class}, UserTokenModel.class)) {
            return (UserTokenModel) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 17356, new Class[]{Parcel.class}, UserTokenModel.class);
        }
        return new UserTokenModel(in);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public UserTokenModel[] newArray(int size) {
        return new UserTokenModel[size];
    }
}
