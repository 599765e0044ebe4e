package com.ss.android;

import android.webkit.WebViewClient;

import com.ss.android.newmedia.activity.browser.BaseBrowserFragment;

/**
 * Makes the web views of article pages: a web view client and a browser fragment.
 */
public interface WebViewProvider {
    WebViewClient createWebViewClient();

    BaseBrowserFragment createBrowserFragment();
}
