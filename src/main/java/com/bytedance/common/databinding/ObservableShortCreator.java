/*
 * Parcelable creator that rebuilds ObservableShort values from a Parcel; the untyped
 * createFromParcel and newArray hand off to the typed readFromParcel and createArray.
 */
package com.bytedance.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ObservableShortCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect changeQuickRedirect;

    ObservableShortCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ObservableShort readFromParcel(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 989, new Class[]{Parcel.class}, ObservableShort.class)) {
            return (ObservableShort) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 989, new Class[]{Parcel.class}, ObservableShort.class);
        }
        // The value is read as a full int and narrowed to short, keeping only the low 16 bits: an
        // int of 70000 becomes 4464, and 40000 becomes -25536.
        return new ObservableShort((short) parcel.readInt());
    }

    public ObservableShort[] createArray(int size) {
        // Every slot of the new array starts null.
        return new ObservableShort[size];
    }
}
