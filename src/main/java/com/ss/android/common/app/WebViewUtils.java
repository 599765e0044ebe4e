package com.ss.android.common.app;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Pauses and tears down WebViews with their screen. */
public class WebViewUtils {
    public static void pauseWebView(Activity activity, WebView webView) {
        if (webView == null) return;
        webView.onPause();
        if (activity != null && activity.isFinishing()) webView.loadUrl("about:blank");
    }

    public static void resumeWebView(WebView webView) {
        if (webView != null) webView.onResume();
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.stopLoading();
        webView.destroy();
    }
}
