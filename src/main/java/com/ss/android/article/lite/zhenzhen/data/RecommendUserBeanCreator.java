package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of the recommended user (RecommendUsersBean.UserBean).
 */
public class RecommendUserBeanCreator implements Parcelable.Creator<DongtaiBean.DongtaiDataBean.RecommendUsersBean.UserBean> {
    @Override
    public DongtaiBean.DongtaiDataBean.RecommendUsersBean.UserBean createFromParcel(Parcel source) {
        return new DongtaiBean.DongtaiDataBean.RecommendUsersBean.UserBean(source);
    }

    @Override
    public DongtaiBean.DongtaiDataBean.RecommendUsersBean.UserBean[] newArray(int size) {
        return new DongtaiBean.DongtaiDataBean.RecommendUsersBean.UserBean[size];
    }
}
