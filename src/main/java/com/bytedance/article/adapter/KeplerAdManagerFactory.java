/*
 * Creates KeplerAdManager objects for the LazySingleton held in KeplerAdManager's static field;
 * create() forwards to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for KeplerAdManager
 */
public final class KeplerAdManagerFactory extends LazySingleton<KeplerAdManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ KeplerAdManagerFactory() {
    }

    /**
     * create adds nothing itself, so construction, patched or not, always passes through
     * createInstance.
     */
    @Override
    public KeplerAdManager create() {
        return createInstance();
    }

    public KeplerAdManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 669, new Class[0],
                KeplerAdManager.class)) {
            return (KeplerAdManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 669,
                    new Class[0], KeplerAdManager.class);
        } else {
            // The new manager forwards nothing until its loadAdapter sets a delegate.
            return new KeplerAdManager();
        }
    }
}
