/*
 * Parcelable.Creator that rebuilds Image objects from a Parcel. createFromParcel hands the parcel
 * to createImage, which constructs an Image from it unless PatchProxy takes the call. newArray
 * returns an Image array of the given size with every slot null.
 */
package com.ss.android.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect patchRedirect;

    ImageCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createImage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    public Image createImage(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, patchRedirect, false, 17659, new Class[]{Parcel.class}, Image.class)) {
            return (Image) PatchProxy.accessDispatch(new Object[]{source}, this, patchRedirect, false, 17659, new Class[]{Parcel.class}, Image.class);
        } else
            return new Image(source);
    }

    public Image[] newImageArray(int size) {
        return new Image[size];
    }
}
