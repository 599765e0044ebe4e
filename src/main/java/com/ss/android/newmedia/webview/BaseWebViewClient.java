package com.ss.android.newmedia.webview;

import android.webkit.WebViewClient;

/**
 * Base of the app's web view clients: the platform client's default handling, which subclasses
 * override for their own pages.
 */
public class BaseWebViewClient extends WebViewClient {
}
