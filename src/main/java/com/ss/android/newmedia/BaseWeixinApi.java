package com.ss.android.newmedia;

import android.content.Context;

/**
 * The app's handle on the WeChat open SDK: the WeChat app id it registers with, the app id and tag
 * of this product. No WeChat client exists here, so it reports WeChat as not installed.
 */
public class BaseWeixinApi {
    protected final Context context;
    protected final int appId;
    protected final String tag;
    protected final String weixinAppId;
    protected final String weixinSecret;
    private boolean inited;

    public BaseWeixinApi(Context context, int appId, String tag, String weixinAppId, String weixinSecret) {
        this.context = context;
        this.appId = appId;
        this.tag = tag;
        this.weixinAppId = weixinAppId;
        this.weixinSecret = weixinSecret;
    }

    /** Registers the app with WeChat; done once. */
    public void init(Context context) {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public boolean isWeixinInstalled() {
        return false;
    }
}
