package com.ss.android.account;

import android.webkit.WebView;

/**
 * Settings of the third-party sign-in: the WeChat app id (none is configured in this build, so
 * WeChat sign-in reports WeChat as not installed) and how auth pages are loaded.
 */
public class AuthSdk {
    private static final AuthSdk INSTANCE = new AuthSdk();
    private String weixinAppId = "";
    private boolean weixinBindImmediately = false;

    public static AuthSdk getInstance() {
        return INSTANCE;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public void setWeixinAppId(String weixinAppId) {
        this.weixinAppId = weixinAppId;
    }

    public boolean isWeixinBindImmediately() {
        return weixinBindImmediately;
    }

    public void setWeixinBindImmediately(boolean weixinBindImmediately) {
        this.weixinBindImmediately = weixinBindImmediately;
    }

    public void loadAuthUrl(String url, WebView webView) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
