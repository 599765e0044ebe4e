/*
 * Turns an account SDK response into a result for a String callback on the GameAccountManager.
 * When the response succeeds and carries raw JSON, the manager's Gson parses it into a
 * LoginResponse. A "success" message then leads to bindUser with the session key and a new
 * GameUser holding only the name and avatar URL. When the response fails, the profile key it
 * carries is stored on the manager and chooses the code: 1 when the key is present, 2 when it is
 * null. The manager's authCodeCallback is set to null after the result has been handed off or
 * delivered.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.ResultCallback;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.LoginResponse;

import org.json.JSONObject;

public class AlternateProfileLoginCallback extends com.bytedance.sdk.account.api.call.ApiCallback<com.bytedance.sdk.account.api.call.AccountResponse> {
    final GameAccountManager manager;
    final ResultCallback<String> callback;

    AlternateProfileLoginCallback(GameAccountManager manager, ResultCallback<String> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onResponse(com.bytedance.sdk.account.api.call.AccountResponse result) {
        // When a Robust patch is installed for this method, the call is dispatched to it and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 16417, new Class[]{com.bytedance.sdk.account.api.call.AccountResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 16417, new Class[]{com.bytedance.sdk.account.api.call.AccountResponse.class}, Void.TYPE);
            return;
        }
        com.bytedance.common.utility.Logger.d("tlee----", result.toString());
        if (result.success) { // success
            JSONObject data = result.rawResponse;
            if (data != null) {
                LoginResponse loginResponse = manager.gson.fromJson(data.toString(), LoginResponse.class);
                // If the message is not "success", code 2 is reported here.
                if ("success".equals(loginResponse.message)) {
                    GameUser user = new GameUser();
                    if (loginResponse.data != null) {
                        user.name = loginResponse.data.name;
                        user.avatarUrl = loginResponse.data.avatarUrl;
                    }
                    // This path delivers no result itself; the callback is passed to bindUser
                    // together with the session key, the true flag and the partly filled user.
                    manager.bindUser(loginResponse.sessionKey, true, user, callback);
                } else {
                    manager.deliverResult(callback, 2, null);
                }
            } else {
                manager.deliverResult(callback, 2, null);
            }
        } else {
            // platformKey is overwritten on every failed response, even with null, so a key left
            // by an earlier attempt does not survive a later failure.
            manager.platformKey = result.getProfileKey();
            if (manager.platformKey == null) {
                manager.deliverResult(callback, 2, null);
            }else{
                manager.deliverResult(callback, 1, null);
            }
        }
        // Cleared on every path.
        manager.authCodeCallback = null;
    }
}
