package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of Links.LinksBean.
 */
public class LinksBeanCreator implements Parcelable.Creator<Links.LinksBean> {
    @Override
    public Links.LinksBean createFromParcel(Parcel source) {
        return new Links.LinksBean(source);
    }

    @Override
    public Links.LinksBean[] newArray(int size) {
        return new Links.LinksBean[size];
    }
}
