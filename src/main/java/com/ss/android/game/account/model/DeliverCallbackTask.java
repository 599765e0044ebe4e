/*
 * Wraps one callback invocation as a Runnable. The callback, result code and payload are captured
 * at construction, and each run() passes them unchanged to onResult. When a Robust patch for run()
 * is installed, it runs instead.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeliverCallbackTask<T> implements Runnable {
    final GameAccountManager manager;
    final GameAccountManager.ResultCallback<T> callback;
    final int code;
    final T data;

    DeliverCallbackTask(GameAccountManager manager, GameAccountManager.ResultCallback<T> callback, int code, T data) {
        this.manager = manager;
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16408, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16408, new Class[0], Void.TYPE);
        } else {
            callback.onResult(code, data);
        }
    }
}
