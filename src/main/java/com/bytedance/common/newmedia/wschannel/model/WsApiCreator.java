/*
 * Parcelable creator for WsApi: the untyped createFromParcel and newArray hand off to the typed
 * readFromParcel and createArray.
 */
package com.bytedance.common.newmedia.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WsApiCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect changeQuickRedirect;

    WsApiCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public WsApi readFromParcel(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 1106, new Class[]{Parcel.class}, WsApi.class)) {
            return (WsApi) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 1106, new Class[]{Parcel.class}, WsApi.class);
        }
        WsApi wsApi = new WsApi();
        // Reads service before method to mirror WsApi.writeToParcel; swapping them would silently
        // exchange the ids, so service 3 and method 7 would come back as 7 and 3.
        wsApi.service = parcel.readInt();
        wsApi.method = parcel.readInt();
        return wsApi;
    }

    public WsApi[] createArray(int size) {
        // Every slot of the new array starts null.
        return new WsApi[size];
    }
}
