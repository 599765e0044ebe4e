/*
 * Packages one listener action and one login-state listener as a Runnable, so that run() applies
 * the action to that listener. ListenerAction implementations such as LoginListenerLoggedIn decide
 * which listener method fires.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeliverListenerTask implements Runnable {
    final GameAccountManager manager;
    /**
     * Despite the field names, listener holds the action and result holds the LoginStateListener
     * that the action is applied to.
     */
    final GameAccountManager.ListenerAction listener;
    final GameAccountManager.LoginStateListener result;

    DeliverListenerTask(GameAccountManager manager, GameAccountManager.ListenerAction listener, GameAccountManager.LoginStateListener result) {
        this.manager = manager;
        this.listener = listener;
        this.result = result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16407, new Class[0], Void.TYPE);
        } else {
            listener.apply(result);
        }
    }
}
