/*
 * Plugs the application's request processing into launchNetUtils as a UrlInterceptor, and a patch
 * redirect can answer in its place.
 */
package com.ss.android.article.lite;

import com.bytedance.article.common.launchcrash.launchNetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * URL interceptor that passes the URL and body bytes to the application's processAntiSpam and
 * returns its result unchanged.
 */
public final class NetworkRequestHandler implements launchNetUtils.UrlInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so every intercept call goes to the same application object.
     */
    private final ArticleApplication app;

    NetworkRequestHandler(ArticleApplication app) {
        this.app = app;
    }

    @Override // com.bytedance.article.common.launchcrash.launchNetUtils.UrlInterceptor
    public String intercept(String url, byte[] body) {
        // When the redirect applies, its String is returned and processAntiSpam is not called;
        // otherwise whatever processAntiSpam returns, including null, reaches the caller.
        return PatchProxy.isSupport(new Object[]{url, body}, this, changeQuickRedirect, false, 13264, new Class[]{String.class, byte[].class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{url, body}, this, changeQuickRedirect, false, 13264, new Class[]{String.class, byte[].class}, String.class) : this.app.processAntiSpam(url, body);
    }
}
