package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of VistorBean.
 */
public class VistorBeanCreator implements Parcelable.Creator<VistorBean> {
    @Override
    public VistorBean createFromParcel(Parcel source) {
        return new VistorBean(source);
    }

    @Override
    public VistorBean[] newArray(int size) {
        return new VistorBean[size];
    }
}
