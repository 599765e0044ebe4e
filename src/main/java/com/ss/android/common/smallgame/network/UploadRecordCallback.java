package com.ss.android.common.smallgame.network;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;

/**
 * Both outcomes are ignored, so no result or error reaches anyone.
 */
public final class UploadRecordCallback implements com.bytedance.retrofit2.e<SGNetworkResponse<Void>> {
    UploadRecordCallback() {
    }

    @Override
    public void onResponse(b_2<SGNetworkResponse<Void>> call, ae<SGNetworkResponse<Void>> response) {
    }

    @Override
    public void onFailure(b_2<SGNetworkResponse<Void>> call, Throwable t) {
    }
}
