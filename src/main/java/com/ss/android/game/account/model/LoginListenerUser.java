/*
 * A ListenerAction that passes the manager's currentUser to a listener's onUserChanged and skips
 * null listeners. The user is read when apply runs, not when the action is built, so the listener
 * sees whatever currentUser holds at that moment, which may be null.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginListenerUser implements GameAccountManager.ListenerAction {

    final GameAccountManager manager;

    LoginListenerUser(GameAccountManager manager) {
        this.manager = manager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void apply(GameAccountManager.LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16406, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16406, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE);
            return;
        }
        if (listener != null) {
            listener.onUserChanged(manager.currentUser);
        }
    }
}
