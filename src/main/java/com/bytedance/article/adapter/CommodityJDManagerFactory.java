/*
 * Creates CommodityJDManager objects for the LazySingleton held in CommodityJDManager's static
 * field; create() hands off to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for CommodityJDManager
 *
 */
public final class CommodityJDManagerFactory extends LazySingleton<CommodityJDManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ CommodityJDManagerFactory() {
    }

    /**
     * create adds nothing itself, so construction, patched or not, always passes through
     * createInstance.
     */
    @Override
    public CommodityJDManager create() {
        return createInstance();
    }

    public CommodityJDManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 664, new Class[0],
                CommodityJDManager.class)) {
            return (CommodityJDManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 664,
                    new Class[0], CommodityJDManager.class);
        } else {
            // Each new manager has no delegate until its own loadAdapter call succeeds.
            return new CommodityJDManager();
        }
    }
}
