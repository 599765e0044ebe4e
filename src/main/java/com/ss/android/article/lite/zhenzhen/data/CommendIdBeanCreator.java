package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of CommendIdBean.
 */
public class CommendIdBeanCreator implements Parcelable.Creator<CommendIdBean> {
    @Override
    public CommendIdBean createFromParcel(Parcel source) {
        return new CommendIdBean(source);
    }

    @Override
    public CommendIdBean[] newArray(int size) {
        return new CommendIdBean[size];
    }
}
