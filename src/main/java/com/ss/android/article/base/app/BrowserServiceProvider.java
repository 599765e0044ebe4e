/*
 * Supplies the web view parts requested through the WebViewProvider service: each call builds a
 * new ArticleWebViewClient or BrowserFragment unless PatchProxy routes it to a replacement.
 * BaseApplication.registerServices registers it with ServiceRegistry.
 */
package com.ss.android.article.base.app;

import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.WebViewProvider;
import com.ss.android.article.base.feature.app.browser.ArticleWebViewClient;
import com.ss.android.article.base.feature.app.browser.BrowserFragment;
import com.ss.android.newmedia.activity.browser.BaseBrowserFragment;

public class BrowserServiceProvider implements WebViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseApplication app;

    BrowserServiceProvider(BaseApplication baseApplication) {
        this.app = baseApplication;
    }

    @Override
    public WebViewClient createWebViewClient() {
        // Nothing is cached, so each caller gets a separate client and web views share no client
        // state through this provider.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8907, new Class[0],
                WebViewClient.class) ? (WebViewClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                false, 8907, new Class[0],
                WebViewClient.class) : new ArticleWebViewClient();
    }

    @Override
    public BaseBrowserFragment createBrowserFragment() {
        // A new BrowserFragment is built on every call, so each host gets its own fragment
        // instance.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8908, new Class[0],
                BaseBrowserFragment.class)
                ?
                (BaseBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8908,
                        new Class[0], BaseBrowserFragment.class) : new BrowserFragment();
    }
}
