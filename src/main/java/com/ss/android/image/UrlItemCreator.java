/*
 * Parcelable.Creator for Image.UrlItem. createFromParcel passes the parcel to createUrlItem, which
 * builds the item with the UrlItem Parcel constructor unless PatchProxy takes the call. newArray
 * gives a UrlItem array of the requested size whose slots are all null.
 */
package com.ss.android.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UrlItemCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect patchRedirect;

    UrlItemCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createUrlItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUrlItemArray(size);
    }

    public Image.UrlItem createUrlItem(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, patchRedirect, false, 17661, new Class[]{Parcel.class}, Image.UrlItem.class)) {
            return (Image.UrlItem) PatchProxy.accessDispatch(new Object[]{source}, this, patchRedirect, false, 17661, new Class[]{Parcel.class}, Image.UrlItem.class);
        } else
            return new Image.UrlItem(source);
    }

    public Image.UrlItem[] newUrlItemArray(int size) {
        return new Image.UrlItem[size];
    }
}
