/*
 * Handles the user-info reply: the JSON body is parsed with Gson into a UserResponse, and when its
 * message equals "success" its data becomes the session's user. An empty or missing body, any
 * other message, or a parse error leaves the previous user untouched, while a transport failure
 * clears it. The view is never notified, so callers must read getUser later.
 */
package com.ss.android.smallgame.game.presenter;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.UserResponse;

public class UserInfoCallback implements Callback<String> {
    final GameSessionImpl presenter;

    UserInfoCallback(GameSessionImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (response != null) {
            String jsonResp = response.body();
            // TextUtils.isEmpty treats null and "" alike, so a missing body is skipped.
            if (!TextUtils.isEmpty(jsonResp)) {
                try {
                    final UserResponse userResponse =
                            new Gson()
                                    .fromJson(jsonResp, UserResponse.class);
                    if (userResponse != null) {
                        final GameUser user = userResponse.data;
                        // A "success" reply whose data is null still replaces user with null.
                        if ("success".equals(userResponse.message)) {
                            presenter.user = user;
                        }
                    }
                } catch (IllegalStateException | JsonSyntaxException exception) {
                    // Malformed JSON is only logged under the SGGamePresenter tag.
                    Logger.e("SGGamePresenter", exception.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // Clearing user means getUser returns null after a failed request, unlike the non-success
        // reply path.
        presenter.user = null;
    }
}
