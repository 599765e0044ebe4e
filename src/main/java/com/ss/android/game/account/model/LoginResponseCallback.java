/*
 * Handles the HTTP reply of the user-info request that follows a login. The body is parsed as a
 * UserResponse. When its message is "success" and it carries a user, that user is cached in
 * SettingsStore, merged into the manager's currentUser and reported through the GameUser callback.
 * The user's state picks the code: state 2 gives 0 and any other state gives 3. State 1 also marks
 * the manager as holding a random user and caches that user under a second key. Every other
 * outcome, including a network failure, ends in onFailure and code 2.
 */
package com.ss.android.game.account.model;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.ResultCallback;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.UserResponse;
import com.ss.android.prefs.SettingsStore;

public class LoginResponseCallback implements com.bytedance.retrofit2.Callback<String> {
    final GameAccountManager manager;
    final ResultCallback<GameUser> callback;

    LoginResponseCallback(GameAccountManager manager, ResultCallback<GameUser> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16401, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16401, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        if (response != null) {
            String result = response.body();
            if (!TextUtils.isEmpty(result)) {
                // A null or empty body is filtered out above, so it never reaches the manager's
                // shared Gson parser.
                UserResponse userResponse = manager.gson.fromJson(result, UserResponse.class);
                if (userResponse != null && "success".equals(userResponse.message)) {
                    GameUser user = userResponse.data;
                    // The fetched user is written to the cache only when data is present.
                    if (user != null) {
                        SettingsStore.getInstance().put("loginCacheUser", manager.gson.toJson(user));
                        // The fetched userId is copied onto the existing user first, so the id is
                        // kept even when the random-user rule below leaves the old object in
                        // place.
                        if (manager.currentUser != null) {
                            manager.currentUser.userId = user.userId;
                        }
                        // a random user is kept when the fetched user has state 0
                        if (!manager.randomUser || user.state != 0) {
                            manager.currentUser = user;
                        }
                        // currentUser can be null here only when it was already null and the
                        // fetched user was not assigned; in that case saveUserId is skipped.
                        if (manager.currentUser != null) {
                            manager.saveUserId(false, manager.currentUser.userId);
                        }
                        if (user.state == 2) {
                            manager.deliverResult(callback, 0, manager.currentUser);
                        } else {
                            if (user.state == 1) {
                                manager.randomUser = true;
                                String dataStr = new Gson().toJson(user);
                                SettingsStore.getInstance().put("randomCacheData/", dataStr);
                            }
                            manager.deliverResult(callback, 3, manager.currentUser);
                        }
                        // Returning here skips the onFailure fall-through below, which is reserved
                        // for the paths that delivered nothing.
                        return;
                    }
                }
            }
        }
        // Sending unusable replies through onFailure makes them report code 2 along the same path
        // as a network error.
        onFailure(call, new Throwable("login success but get user info failed"));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16402, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16402, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        manager.deliverResult(callback, 2, null);
    }
}
