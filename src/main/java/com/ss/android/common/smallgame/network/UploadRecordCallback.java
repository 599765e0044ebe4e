/*
 * Accepts the reply to a game record upload and does nothing with either outcome, so uploads are
 * fire-and-forget.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;

public final class UploadRecordCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<Void>> {
    UploadRecordCallback() {
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<Void>> call, SsResponse<SGNetworkResponse<Void>> response) {
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<Void>> call, Throwable t) {
    }
}
