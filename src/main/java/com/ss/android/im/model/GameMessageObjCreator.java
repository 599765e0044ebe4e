/*
 * Rebuilds GameMessageObj instances from a Parcel for its CREATOR field, handing the parcel to
 * GameMessageObj's parcel constructor unless a Robust patch takes over createFromParcel.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameMessageObjCreator implements Parcelable.Creator<GameMessageObj> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package, such as GameMessageObj.CREATOR, can create
     * one.
     */
    GameMessageObjCreator() {
    }

    public GameMessageObj createFromParcel(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 17347, new Class[]{Parcel.class}, GameMessageObj.class)) {
            return (GameMessageObj) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 17347, new Class[]{Parcel.class}, GameMessageObj.class);
        }
        return new GameMessageObj(in);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public GameMessageObj[] newArray(int size) {
        return new GameMessageObj[size];
    }
}
