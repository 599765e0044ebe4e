/*
 * A ListenerAction that tells one LoginStateListener the user has logged in, calling onLoggedIn
 * only when the listener is not null. The stored manager reference is never read by apply.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginListenerLoggedIn implements GameAccountManager.ListenerAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameAccountManager manager;

    LoginListenerLoggedIn(GameAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void apply(GameAccountManager.LoginStateListener listener) {
        // A Robust patch for apply, when installed, takes the call and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16404, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16404, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE);
            return;
        }
        if (listener != null) {
            listener.onLoggedIn();
        }
    }
}
