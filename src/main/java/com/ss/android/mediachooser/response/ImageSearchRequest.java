package com.ss.android.mediachooser.response;

import com.bytedance.retrofit2.Callback;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.Map;

/**
 * Asks the server for the first page of pictures matching a text.
 */
public class ImageSearchRequest {
    private final Map<String, String> params;
    private final Callback<WDIcImageResponse> callback;

    public ImageSearchRequest(Map<String, String> params, Callback<WDIcImageResponse> callback) {
        this.params = params;
        this.callback = callback;
    }

    /** Sends the request; the answer goes to the callback. */
    public void send() {
        RetrofitUtils.createSsService(IImageSearchApi.HOST, IImageSearchApi.class).search(params).enqueue(callback);
    }
}
