package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of HandleBean.
 */
public class HandleBeanCreator implements Parcelable.Creator<HandleBean> {
    @Override
    public HandleBean createFromParcel(Parcel source) {
        return new HandleBean(source);
    }

    @Override
    public HandleBean[] newArray(int size) {
        return new HandleBean[size];
    }
}
