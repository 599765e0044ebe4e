/*
 * Completes a logout request made through the account SDK. On success it clears the stored
 * session, writes false to cacheLoginState, turns off the random-user flag, delivers code 0 and
 * only then calls the manager's onLogout. On failure it reports code 2. In both cases the
 * manager's accountCallback is cleared afterwards.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.ResultCallback;
import com.ss.android.prefs.SettingsStore;

public class LogoutCallback extends com.bytedance.sdk.account.api.call.ApiCallback<com.bytedance.sdk.account.api.call.ApiResponse> {

    final GameAccountManager manager;
    final ResultCallback<Void> callback;

    LogoutCallback(GameAccountManager manager, ResultCallback<Void> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onResponse(com.bytedance.sdk.account.api.call.ApiResponse msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16403, new Class[]{com.bytedance.sdk.account.api.call.ApiResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16403, new Class[]{com.bytedance.sdk.account.api.call.ApiResponse.class}, Void.TYPE);
            return;
        }
        if (msg.success) {
            manager.saveSession("");
            SettingsStore.getInstance().put("cacheLoginState", false);
            manager.setRandomUser(false);
            manager.deliverResult(callback, 0, null);
            manager.onLogout();
        } else {
            // The failure path calls onResult directly instead of going through deliverResult, as
            // the success path does.
            callback.onResult(2, null);
        }
        manager.accountCallback = null;
    }
}
