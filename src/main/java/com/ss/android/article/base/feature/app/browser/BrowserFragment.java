package com.ss.android.article.base.feature.app.browser;

import android.webkit.WebViewClient;

import com.ss.android.newmedia.activity.browser.BaseBrowserFragment;
import com.ss.android.newmedia.activity.browser.BrowserDelegate;

/**
 * The article app's browser page: the base browser with the app's link handling.
 */
public class BrowserFragment extends BaseBrowserFragment implements BrowserDelegate {
    @Override
    protected WebViewClient createWebViewClient() {
        return new BrowserWebViewClient();
    }
}
