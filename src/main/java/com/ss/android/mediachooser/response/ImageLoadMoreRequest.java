package com.ss.android.mediachooser.response;

import com.bytedance.retrofit2.Callback;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.Map;

/**
 * Asks the server for the next page of a search term's pictures.
 */
public class ImageLoadMoreRequest {
    private final Map<String, String> params;
    private final Callback<WDIcImageResponse> callback;

    public ImageLoadMoreRequest(Map<String, String> params, Callback<WDIcImageResponse> callback) {
        this.params = params;
        this.callback = callback;
    }

    /** Sends the request; the answer goes to the callback. */
    public void send() {
        RetrofitUtils.createSsService(IImageSearchApi.HOST, IImageSearchApi.class).loadMore(params).enqueue(callback);
    }
}
