/*
 * Holds the sdk entry of the main info response, decoded by Gson from the url, version and md5sum
 * keys and exposed through plain getters and setters.
 */
package com.ss.android.common.smallgame;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Must stay Serializable because MainInfoBean, which is Serializable, holds it in a non-transient
 * field.
 */
public class JSSDKBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * jssdk文件地址
     */
    @SerializedName("url")
    private String mUrl;

    /**
     * jssdk版本信息
     */
    @SerializedName("version")
    private int mVersion;

    /**
     * jssdk MD5值
     */
    @SerializedName("md5sum")
    private String mMD5SUm;

    public String getmMD5SUm() {
        return mMD5SUm;
    }

    public void setmMD5SUm(String mMD5SUm) {
        this.mMD5SUm = mMD5SUm;
    }

    public int getmVersion() {
        return mVersion;
    }

    public void setmVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
