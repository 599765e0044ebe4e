/*
 * Singleton subclass whose create() builds the MineDependManager held by
 * MineDependManager.sInstance. createInstance returns a Robust patch's result when PatchProxy
 * supports one, otherwise a new manager. Only code in this package can construct the factory.
 */
package com.ss.android.article.common.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public final class MineDependManagerFactory extends Singleton {
    public static ChangeQuickRedirect changeQuickRedirect;

    MineDependManagerFactory() {
    }

    @Override
    public Object create() {
        return createInstance();
    }

    public MineDependManager createInstance() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12780, new Class[0], MineDependManager.class) ? (MineDependManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12780, new Class[0], MineDependManager.class) : new MineDependManager();
    }
}
