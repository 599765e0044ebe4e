package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of DongtaiBean.DongtaiDataBean.RecommendUsersBean.
 */
public class RecommendUsersBeanCreator implements Parcelable.Creator<DongtaiBean.DongtaiDataBean.RecommendUsersBean> {
    @Override
    public DongtaiBean.DongtaiDataBean.RecommendUsersBean createFromParcel(Parcel source) {
        return new DongtaiBean.DongtaiDataBean.RecommendUsersBean(source);
    }

    @Override
    public DongtaiBean.DongtaiDataBean.RecommendUsersBean[] newArray(int size) {
        return new DongtaiBean.DongtaiDataBean.RecommendUsersBean[size];
    }
}
