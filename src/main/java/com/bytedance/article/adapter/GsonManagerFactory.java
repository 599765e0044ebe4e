/*
 * Creates GsonManager objects for the LazySingleton held in GsonManager's static field; create()
 * forwards to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for GsonManager
 */
public final class GsonManagerFactory extends LazySingleton<GsonManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ GsonManagerFactory() {
    }

    /**
     * create adds nothing itself, so all construction goes through the patchable createInstance.
     */
    @Override
    public GsonManager create() {
        return createInstance();
    }

    public GsonManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 684, new Class[0],
                GsonManager.class)) {
            return (GsonManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 684,
                    new Class[0], GsonManager.class);
        } else {
            // A new manager has no converter until loadAdapter runs on it.
            return new GsonManager();
        }
    }
}
