package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of VistorBean.User.
 */
public class UserCreator implements Parcelable.Creator<VistorBean.User> {
    @Override
    public VistorBean.User createFromParcel(Parcel source) {
        return new VistorBean.User(source);
    }

    @Override
    public VistorBean.User[] newArray(int size) {
        return new VistorBean.User[size];
    }
}
