package com.tt.frontendapiinterface;

import android.app.Activity;
import android.webkit.WebView;

import java.util.List;

/** A page's WebView as the native side sees it. */
public interface IBaseRender {
    WebView getWebView();

    int getWebViewId();

    Activity getCurrentActivity();

    List<IBackPressedListener> getBackPressedListener();

    void registerBackpressedListener(IBackPressedListener listener);

    void onStartPullDownRefresh();

    void onStopPullDownRefresh();
}
