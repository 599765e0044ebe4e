package com.ss.android.article.common.share.helper;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;

/**
 * Logs the answer to uploading a share token read from the clipboard.
 */
class UploadTokenCallback implements Callback<String> {
    private final ShareTokenManager manager;

    UploadTokenCallback(ShareTokenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        Logger.d("ShareTokenManager", "upload token: " + (response != null ? response.body() : null));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Logger.d("ShareTokenManager", "upload token failed: " + t);
    }
}
