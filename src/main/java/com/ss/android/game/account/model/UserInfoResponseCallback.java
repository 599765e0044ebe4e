/*
 * Passes fetched user info on unchanged. The body is parsed with the manager's Gson into a
 * UserResponse, and a "success" message delivers code 0 with its data, which may be null when the
 * reply has none. Any other message, an empty body, a null response or a network failure delivers
 * code 2 with null data. Unlike LoginResponseCallback, it caches nothing and leaves manager state
 * untouched.
 */
package com.ss.android.game.account.model;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.ResultCallback;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.UserResponse;

public class UserInfoResponseCallback implements com.bytedance.retrofit2.Callback<String> {
    final GameAccountManager manager;
    final ResultCallback<GameUser> callback;

    UserInfoResponseCallback(GameAccountManager manager, ResultCallback<GameUser> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16412, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16412, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // A null response or empty text reports code 2.
        if (response != null) {
            String result = response.body();
            if (!TextUtils.isEmpty(result)) {
                UserResponse userResponse = manager.gson.fromJson(result, UserResponse.class);
                // The message is compared through the literal's equals, so a null message gives
                // code 2 rather than an exception.
                if ("success".equals(userResponse.message)) {
                    manager.deliverResult(callback, 0, userResponse.data);
                } else {
                    manager.deliverResult(callback, 2, null);
                }
            } else {
                manager.deliverResult(callback, 2, null);
            }
        } else {
            manager.deliverResult(callback, 2, null);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16413, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16413, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        // The throwable is dropped; only code 2 with null data reaches the callback.
        manager.deliverResult(callback, 2, null);
    }
}
