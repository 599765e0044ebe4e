package com.ss.android;

import android.webkit.WebViewClient;

import com.ss.android.newmedia.activity.browser.BrowserDelegate;

/**
 * Makes the pieces of the in-app browser: a page and a web view client.
 */
public interface BrowserProvider {
    BrowserDelegate createBrowserDelegate();

    WebViewClient createWebViewClient();
}
