/*
 * Supplies the Singleton behind SgAccountManager.getInstance: create delegates to createInstance,
 * which builds a new SgAccountManager. Its constructor therefore runs its preference reads and
 * listener registration whenever the singleton asks for an instance.
 */
package com.ss.android.account.sgaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public final class SgAccountManagerFactory extends Singleton {

    public static ChangeQuickRedirect changeQuickRedirect;

    SgAccountManagerFactory() {
    }

    @Override
    public Object create() {
        return createInstance();
    }

    public SgAccountManager createInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7693, new Class[0], SgAccountManager.class)) {
            return (SgAccountManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7693, new Class[0], SgAccountManager.class);
        }
        return new SgAccountManager();
    }
}
