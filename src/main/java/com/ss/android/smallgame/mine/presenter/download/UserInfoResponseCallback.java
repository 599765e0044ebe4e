/*
 * Parses the raw JSON from MineFragmentPresenter.loadUserInfo into a GameUser and shows it as the
 * visited user's profile.
 */
package com.ss.android.smallgame.mine.presenter.download;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.google.gson.Gson;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.UserResponse;

public class UserInfoResponseCallback implements Callback<String> {

    final MineFragmentPresenter presenter;

    UserInfoResponseCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        // user stays null unless every step succeeds: a response exists, its body is non-empty,
        // Gson returns an object, and that object's message is exactly "success".
        GameUser user = null;
        if (response != null) {
            String body = response.body();

            if (!TextUtils.isEmpty(body)) {
                Gson gson = new Gson();
                UserResponse userResponse = gson.fromJson(body, UserResponse.class);

                if (userResponse != null) {
                    user = userResponse.data;

                    // A response whose message is anything other than "success" is discarded here,
                    // even if its data field was filled in.
                    if (!"success".equals(userResponse.message)) {
                        user = null;
                    }
                }
            }
        }

        // Any failed step leaves the view untouched, and no error state is shown.
        if (user != null && presenter.getMvpView() != null) {
            presenter.getMvpView().showUserProfile(user);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
