/*
 * A ListenerAction that calls onLoggedOut on the listener it is given. The listener must not be
 * null, because apply calls it without a check.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginListenerLoggedOut implements GameAccountManager.ListenerAction {

    final GameAccountManager manager;

    LoginListenerLoggedOut(GameAccountManager manager) {
        this.manager = manager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void apply(GameAccountManager.LoginStateListener listener) {
        // When a Robust patch for apply is installed, the call is dispatched to it instead.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16405, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16405, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE);
            return;
        }
        listener.onLoggedOut();
    }
}
