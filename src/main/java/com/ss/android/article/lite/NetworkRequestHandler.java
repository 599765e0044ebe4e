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
    private final ArticleApplication app;

    NetworkRequestHandler(ArticleApplication articleApplication) {
        this.app = articleApplication;
    }

    @Override // com.bytedance.article.common.launchcrash.launchNetUtils.UrlInterceptor
    public String intercept(String str, byte[] bArr) {
        return PatchProxy.isSupport(new Object[]{str, bArr}, this, changeQuickRedirect, false, 13264, new Class[]{String.class, byte[].class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{str, bArr}, this, changeQuickRedirect, false, 13264, new Class[]{String.class, byte[].class}, String.class) : this.app.processAntiSpam(str, bArr);
    }
}
