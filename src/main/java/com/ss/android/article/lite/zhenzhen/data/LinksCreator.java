package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of Links.
 */
public class LinksCreator implements Parcelable.Creator<Links> {
    @Override
    public Links createFromParcel(Parcel source) {
        return new Links(source);
    }

    @Override
    public Links[] newArray(int size) {
        return new Links[size];
    }
}
