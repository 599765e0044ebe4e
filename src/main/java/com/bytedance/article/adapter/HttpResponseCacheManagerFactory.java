/*
 * Creates HttpResponseCacheManager objects for the LazySingleton held in
 * HttpResponseCacheManager's static field; create() forwards to createInstance(), which PatchProxy
 * may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for HttpResponseCacheManager
 */
public final class HttpResponseCacheManagerFactory extends LazySingleton<HttpResponseCacheManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ HttpResponseCacheManagerFactory() {
    }

    /**
     * create adds nothing of its own, so construction, patched or not, always goes through
     * createInstance.
     */
    @Override
    public HttpResponseCacheManager create() {
        return createInstance();
    }

    public HttpResponseCacheManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 688, new Class[0],
                HttpResponseCacheManager.class)) {
            return (HttpResponseCacheManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 688,
                    new Class[0], HttpResponseCacheManager.class);
        } else {
            // Each call returns a new manager whose delegate stays null until loadAdapter
            // succeeds.
            return new HttpResponseCacheManager();
        }
    }
}
