package com.ss.android.game.account.model;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener action that tells a single login-state listener the current login state: onLoggedIn
 * when logged in, onLoggedOut otherwise, then the current user.
 */
public class LoginStateAction implements GameAccountManager.ListenerAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameAccountManager manager;
    final Context context;

    LoginStateAction(GameAccountManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void apply(GameAccountManager.LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16409, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16409, new Class[]{GameAccountManager.LoginStateListener.class}, Void.TYPE);
            return;
        }
        if (listener == null) {
            return;
        }
        if (manager.loggedIn) {
            listener.onLoggedIn();
        } else {
            listener.onLoggedOut();
        }
        listener.onUserChanged(manager.currentUser);
    }
}
