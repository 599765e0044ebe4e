/*
 * Creates RenderScriptManager objects for the LazySingleton held in RenderScriptManager's static
 * field; create() forwards to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for RenderScriptManager
 *
 */
public final class RenderScriptManagerFactory extends LazySingleton<RenderScriptManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ RenderScriptManagerFactory() {
    }

    /**
     * create adds nothing of its own, so every construction path, patched or not, passes through
     * createInstance.
     */
    @Override
    public RenderScriptManager create() {
        return createInstance();
    }

    public RenderScriptManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 692, new Class[0],
                RenderScriptManager.class)) {
            return (RenderScriptManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 692,
                    new Class[0], RenderScriptManager.class);
        } else {
            // Each call returns a new manager whose delegate stays null until loadAdapter
            // succeeds.
            return new RenderScriptManager();
        }
    }
}
