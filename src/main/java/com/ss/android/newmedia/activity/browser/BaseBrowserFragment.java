package com.ss.android.newmedia.activity.browser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-app browser page: one WebView with JavaScript on. The URL comes from the argument
 * "bundle_url" or from {@link #loadUrl}; "bundle_enable_app_cache" turns the page cache on.
 */
public class BaseBrowserFragment extends Fragment {
    protected WebView webView;
    private String pendingUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        Bundle args = getArguments();
        if (args != null && !args.getBoolean("bundle_enable_app_cache", true)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.setWebViewClient(createWebViewClient());
        String url = pendingUrl != null ? pendingUrl : (args != null ? args.getString("bundle_url") : null);
        if (url != null) {
            webView.loadUrl(url);
        }
        pendingUrl = null;
        return webView;
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        } else {
            pendingUrl = url;
        }
    }

    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
