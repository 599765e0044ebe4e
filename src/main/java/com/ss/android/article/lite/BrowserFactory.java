/*
 * Implements BrowserProvider by handing out a new BrowserFragment as the browser delegate and a
 * new BrowserWebViewClient as the web client on each call. Each method first asks PatchProxy
 * whether a patch redirect applies and, if so, returns the dispatched result instead.
 */
package com.ss.android.article.lite;

import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.BrowserProvider;
import com.ss.android.article.base.feature.app.browser.BrowserFragment;
import com.ss.android.article.base.feature.app.browser.BrowserWebViewClient;
import com.ss.android.newmedia.activity.browser.BrowserDelegate;

public class BrowserFactory implements BrowserProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored at construction; neither factory method reads it.
     */
    final ArticleApplication app;

    BrowserFactory(ArticleApplication articleApplication) {
        this.app = articleApplication;
    }

    @Override // com.ss.android.BrowserProvider
    public BrowserDelegate createBrowserDelegate() {
        // Builds a new fragment per call, so callers never share one delegate instance.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13267, new Class[0], BrowserDelegate.class) ? (BrowserDelegate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13267, new Class[0], BrowserDelegate.class) : new BrowserFragment();
    }

    @Override // com.ss.android.BrowserProvider
    public WebViewClient createWebViewClient() {
        // Returns a new client per call unless a patch redirect supplies one.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13266, new Class[0], WebViewClient.class) ? (WebViewClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13266, new Class[0], WebViewClient.class) : new BrowserWebViewClient();
    }
}
