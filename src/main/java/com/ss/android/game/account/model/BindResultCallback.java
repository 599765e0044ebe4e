/*
 * Turns the result of the user fetch started by GameAccountManager.bindUser into a call to
 * onBindResult. It carries the bind flag, the bound user and the caller's callback captured at
 * construction, so the final outcome reaches the original callback only after the manager has
 * updated login state.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

public final class BindResultCallback implements GameAccountManager.ResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GameAccountManager manager;
    private final boolean shouldBind;
    private final GameUser user;
    private final GameAccountManager.ResultCallback callback;

    BindResultCallback(GameAccountManager manager, boolean shouldBind, GameUser user, GameAccountManager.ResultCallback callback) {
        this.manager = manager;
        this.shouldBind = shouldBind;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 16400, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 16400, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // data is cast to GameUser, so whatever delivers this result must pass a GameUser or null;
        // any other type throws ClassCastException here.
        manager.onBindResult(shouldBind, user, callback, resultCode, (GameUser) data);
    }
}
