/*
 * Hands out one shared HostDependManager2 through a Singleton built by HostDependManagerFactory.
 * Its init, setVisible, clear and setMode methods have empty bodies, so calling them in any order,
 * or not at all, changes no state.
 */
package com.ss.android.article.common.module;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public class HostDependManager2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = HostDependManager2.class.getSimpleName();

    private static Singleton<HostDependManager2> sInstance = new HostDependManagerFactory();

    public static HostDependManager2 getInstance() {
        // When PatchProxy reports a Robust patch for this method, the patch's result replaces the
        // Singleton lookup below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12774, new Class[0], HostDependManager2.class)) {
            return (HostDependManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12774, new Class[0], HostDependManager2.class);
        }
        return sInstance.get();
    }

    public void init(Context context) {
    }

    public void setVisible(boolean visible) {
    }

    public void clear() {
    }

    public void setMode(int mode) {
    }
}
