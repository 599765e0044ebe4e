package com.tt.miniapp;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppBrandLogger;

import java.io.ByteArrayInputStream;

/**
 * WebViewClient of the mini-app pages: pages stay inside the WebView and only load network
 * resources from the app's allowed domains (local package files always load).
 */
public class AppbrandWebviewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://")) && !NetUtil.isSafeDomain("request", url)) {
            AppBrandLogger.d("tma_AppbrandWebviewClient", "blocked " + url);
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(view, url);
    }
}
