/*
 * Holds an IHttpResponseCacheDepend instance created by reflection from a fixed class name.
 * getInstance returns the manager that HttpResponseCacheManagerFactory builds. loadAdapter, unless
 * PatchProxy redirects it to a replacement in changeQuickRedirect, tries to build the class and
 * keeps it only if it implements the interface.
 */
package com.bytedance.article.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.depend.IHttpResponseCacheDepend;
import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * this class is for holding IHttpResponseCacheDepend delegate and forwarding
 * all interface methods to delegate
 */
public class HttpResponseCacheManager implements IHttpResponseCacheDepend {

    private static LazySingleton<HttpResponseCacheManager> factory = new HttpResponseCacheManagerFactory();

    /**
     * Null until loadAdapter builds the adapter; stays null while the class is missing, fails to
     * construct or has another type.
     */
    private IHttpResponseCacheDepend delegate;

    public static HttpResponseCacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 685, new Class[0],
                HttpResponseCacheManager.class)) {
            return (HttpResponseCacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 685,
                    new Class[0], HttpResponseCacheManager.class);
        } else {
            return factory.get();
        }
    }

    public HttpResponseCacheManager() {

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 686, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 686, new Class[0],
                    Void.TYPE);
            return;
        }
        // Once a delegate is held, the load is skipped; a failed attempt leaves it null so a later
        // call retries.
        if (delegate == null) {
            if (!TextUtils.isEmpty("com.ss.android.dex.party.httpresponsecache.HttpResponseCacheDependAdapter")) {
                try {
                    // The two literals join into the same class name as the one checked above;
                    // newInstance needs a no-argument constructor, and any Throwable lands in the
                    // catch.
                    Object object = Class.forName("com.ss.android.dex.party.httpresponsecache" +
                            ".HttpResponseCacheDependAdapter").newInstance();
                    if (object instanceof IHttpResponseCacheDepend) {
                        delegate = (IHttpResponseCacheDepend) object;
                    }
                } catch (Throwable t) {
                    // Only logged, so callers of loadAdapter can't see whether it worked.
                    Log.d("DexParty", "load HttpResponseCacheDependManager exception: " + t);
                }
            }
        }
    }
}
