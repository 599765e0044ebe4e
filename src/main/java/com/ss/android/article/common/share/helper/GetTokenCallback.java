package com.ss.android.article.common.share.helper;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.google.gson.Gson;

/**
 * Stores the share token from the /share/get_token answer ({"err_no":0,"data":"..."}) in the
 * manager; any other answer leaves the stored token as it was.
 */
class GetTokenCallback implements Callback<String> {
    private final ShareTokenManager manager;

    GetTokenCallback(ShareTokenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (response == null || !response.isSuccessful() || TextUtils.isEmpty(response.body())) {
            return;
        }
        try {
            ShareTokenManager.TokenResponse tokenResponse = new Gson().fromJson(response.body(), ShareTokenManager.TokenResponse.class);
            if (tokenResponse != null && tokenResponse.errNo == 0 && !TextUtils.isEmpty(tokenResponse.data)) {
                manager.token = tokenResponse.data;
            }
        } catch (Throwable t) {
            // a malformed answer keeps the old token
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
