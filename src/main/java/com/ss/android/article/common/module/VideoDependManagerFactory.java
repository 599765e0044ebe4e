/*
 * Singleton subclass whose create() builds the VideoDependManager held by
 * VideoDependManager.sInstance. createInstance returns a Robust patch's result when PatchProxy
 * supports one, otherwise a new manager. The package-private constructor keeps construction within
 * this package.
 */
package com.ss.android.article.common.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public final class VideoDependManagerFactory extends Singleton {
    public static ChangeQuickRedirect changeQuickRedirect;

    VideoDependManagerFactory() {
    }

    @Override
    public Object create() {
        return createInstance();
    }

    public VideoDependManager createInstance() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12795, new Class[0], VideoDependManager.class) ? (VideoDependManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12795, new Class[0], VideoDependManager.class) : new VideoDependManager();
    }
}
