/*
 * Supplies the creation step for the lazy holder of DexPartyManager: create() hands back a new
 * manager, and LazySingleton.get() keeps the first one it gets.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DexPartyManagerFactory extends LazySingleton {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Package-private, so only code in this package, such as DexPartyManager's holder field, can
     * make one.
     */
    DexPartyManagerFactory() {
    }

    public DexPartyManager newDependManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 696, new Class[0], DexPartyManager.class)) {
            return (DexPartyManager) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 696, new Class[0], DexPartyManager.class);
        }
        return new DexPartyManager();
    }

    @Override
    public Object create() {
        return newDependManager();
    }
}
