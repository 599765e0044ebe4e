package com.ss.android.article.base.app;

import android.content.Context;

import com.ss.android.newmedia.BaseWeixinApi;

/** The article app's WeChat API object (see BaseWeixinApi). */
public class WeixinApi extends BaseWeixinApi {
    public WeixinApi(Context context, int appId, String tag, String weixinAppId, String weixinSecret) {
        super(context, appId, tag, weixinAppId, weixinSecret);
    }
}
