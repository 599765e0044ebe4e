package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.ResultCallback;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.LoginResponse;

import org.json.JSONObject;

/**
 * Same flow as ProfileLoginCallback, except that it clears the manager's authCodeCallback when
 * done.
 */
public class AlternateProfileLoginCallback extends com.bytedance.sdk.account.api.a.a<com.bytedance.sdk.account.api.a.e> {
    final GameAccountManager manager;
    final ResultCallback<GameUser> callback;

    AlternateProfileLoginCallback(GameAccountManager manager, ResultCallback<GameUser> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void a(com.bytedance.sdk.account.api.a.e result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 16417, new Class[]{com.bytedance.sdk.account.api.a.e.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 16417, new Class[]{com.bytedance.sdk.account.api.a.e.class}, Void.TYPE);
            return;
        }
        com.bytedance.common.utility.g.b("tlee----", result.toString());
        if (result.a) { // success
            JSONObject data = result.e.a();
            if (data != null) {
                LoginResponse loginResponse = manager.gson.fromJson(data.toString(), LoginResponse.class);
                // If the message is not "success" or data is null, the callback is not called
                // here.
                if ("success".equals(loginResponse.message)) {
                    GameUser user = new GameUser();
                    if (loginResponse.data != null) {
                        user.name = loginResponse.data.name;
                        user.avatarUrl = loginResponse.data.avatarUrl;
                    }
                    // The callback is passed on to bindUser instead of being called here.
                    manager.bindUser(loginResponse.sessionKey, true, user, callback);
                }
            }
        } else {
            // The key is stored on the manager before the branch. A non-null key reports code 1,
            // and a null key reports code 2.
            manager.platformKey = result.a();
            if (manager.platformKey == null) {
                manager.deliverResult(callback, 2, null);
            }else{
                manager.deliverResult(callback, 1, null);
            }
        }
        // Cleared on every path, including the ones that report nothing.
        manager.authCodeCallback = null;
    }
}
