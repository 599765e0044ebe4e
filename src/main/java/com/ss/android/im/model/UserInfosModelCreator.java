/*
 * Rebuilds UserInfosModel instances from a Parcel for its CREATOR field, calling the
 * package-private parcel constructor unless a Robust patch takes over createFromParcel.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfosModelCreator implements Parcelable.Creator<UserInfosModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package, such as UserInfosModel.CREATOR, can create
     * one.
     */
    UserInfosModelCreator() {
    }

    public UserInfosModel createFromParcel(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 17354, new Class[]{Parcel.class}, UserInfosModel.class)) {
            return (UserInfosModel) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 17354, new Class[]{Parcel.class}, UserInfosModel.class);
        }
        return new UserInfosModel(in);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public UserInfosModel[] newArray(int size) {
        return new UserInfosModel[size];
    }
}
