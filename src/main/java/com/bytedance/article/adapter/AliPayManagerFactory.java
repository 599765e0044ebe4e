/*
 * Supplies new AliPayManager objects to the LazySingleton kept in AliPayManager's static field;
 * create() forwards to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for AliPayManager
 */
public final class AliPayManagerFactory extends LazySingleton<AliPayManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ AliPayManagerFactory() {
    }

    /**
     * create adds no logic of its own, so construction, patched or not, always goes through
     * createInstance.
     */
    @Override
    public AliPayManager create() {
        return createInstance();
    }

    public AliPayManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 652, new Class[0],
                AliPayManager.class)) {
            return (AliPayManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 652,
                    new Class[0], AliPayManager.class);
        } else {
            // Each call builds a fresh manager with a null delegate, which still needs loadAdapter
            // before it forwards anything.
            return new AliPayManager();
        }
    }
}
