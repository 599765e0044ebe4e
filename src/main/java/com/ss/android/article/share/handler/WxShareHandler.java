package com.ss.android.article.share.handler;

import android.content.Context;

import com.ss.android.article.share.entity.BaseShareContent;

/**
 * Shares to a WeChat chat or, with timeline set, to WeChat moments. One instance per process;
 * wxFlag is kept from the first call.
 */
public class WxShareHandler extends BaseShareHandler {
    public static final String WX_PACKAGE = "com.tencent.mm";
    private static WxShareHandler instance;
    private final boolean wxFlag;
    private boolean timeline;

    private WxShareHandler(Context context, boolean wxFlag) {
        super(context);
        this.wxFlag = wxFlag;
    }

    public static synchronized WxShareHandler getInstance(Context context, boolean wxFlag) {
        if (instance == null) {
            instance = new WxShareHandler(context != null ? context.getApplicationContext() != null ? context.getApplicationContext() : context : null, wxFlag);
        }
        return instance;
    }

    public void setTimeline(boolean timeline) {
        this.timeline = timeline;
    }

    public boolean isTimeline() {
        return timeline;
    }

    @Override
    public boolean share(BaseShareContent content) {
        return sendText(WX_PACKAGE, content);
    }
}
