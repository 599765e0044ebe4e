package com.ss.android.common.util;

import android.webkit.WebView;

/** WebView helpers. */
public class WebViewUtils {
    public static void loadUrl(WebView webView, String url) {
        if (webView != null && url != null) webView.loadUrl(com.ss.android.common.util.HostSetting.rewrite(url));
    }
}
