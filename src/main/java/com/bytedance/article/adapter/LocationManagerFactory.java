/*
 * Creates LocationManager2 objects for the LazySingleton held in LocationManager2's static field;
 * create() forwards to createInstance(), which PatchProxy may redirect to a replacement.
 */
package com.bytedance.article.adapter;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * the factory for LocationManager2
 */
public final class LocationManagerFactory extends LazySingleton<LocationManager2> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*package*/ LocationManagerFactory() {
    }

    /**
     * create adds nothing itself, so construction, patched or not, always goes through
     * createInstance.
     */
    @Override
    public LocationManager2 create() {
        return createInstance();
    }

    public LocationManager2 createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 676, new Class[0],
                LocationManager2.class)) {
            return (LocationManager2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 676,
                    new Class[0], LocationManager2.class);
        } else {
            // The new manager returns only defaults until loadAdapter(context) finds a delegate.
            return new LocationManager2();
        }
    }
}
