/*
 * Creates CommodityBCManager objects for the LazySingleton held in CommodityBCManager's static
 * field; create() hands off to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for CommodityBCManager
 */
public final class CommodityBCManagerFactory extends LazySingleton<CommodityBCManager> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ CommodityBCManagerFactory() {
    }

    /**
     * create adds nothing itself, so every construction path, patched or not, passes through
     * createInstance.
     */
    @Override
    public CommodityBCManager create() {
        return createInstance();
    }

    public CommodityBCManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 659, new Class[0],
                CommodityBCManager.class)) {
            return (CommodityBCManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 659,
                    new Class[0], CommodityBCManager.class);
        } else {
            // A fresh manager starts without a delegate until its loadAdapter runs.
            return new CommodityBCManager();
        }
    }
}
