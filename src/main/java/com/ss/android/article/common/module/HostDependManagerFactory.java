/*
 * Singleton subclass whose create() builds the HostDependManager2 held by
 * HostDependManager2.sInstance. createInstance returns a Robust patch's result when PatchProxy
 * supports one, otherwise a new instance. The package-private constructor limits who can make a
 * factory to this package.
 */
package com.ss.android.article.common.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public final class HostDependManagerFactory extends Singleton {
    public static ChangeQuickRedirect changeQuickRedirect;

    HostDependManagerFactory() {
    }

    @Override
    public Object create() {
        return createInstance();
    }

    public HostDependManager2 createInstance() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12775, new Class[0], HostDependManager2.class) ? (HostDependManager2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12775, new Class[0], HostDependManager2.class) : new HostDependManager2();
    }
}
