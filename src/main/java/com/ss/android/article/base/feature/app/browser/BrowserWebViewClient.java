package com.ss.android.article.base.feature.app.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web pages of the app's browser: http(s) stays in the page; app links (sslocal://,
 * snssdk1288://) open in the app.
 */
public class BrowserWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        if (url.startsWith("sslocal://") || url.startsWith("snssdk1288://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(view.getContext().getPackageName());
            try {
                view.getContext().startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }
        return false;
    }
}
