package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.core.BaseAccountApi;
import com.bytedance.sdk.account.http.HttpRequest;
import com.bytedance.sdk.account.http.HttpResult;
import com.bytedance.sdk.account.mobile.data.MobileData;
import com.bytedance.sdk.account.mobile.model.SendCodeResult;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * An SMS call whose result is a MobileData (or SendCodeResult for code requests).
 */
class MobileRequest<T extends MobileData> extends BaseAccountApi {
    private final T data;

    MobileRequest(Context context, HttpRequest request, T data, ApiCallback<ApiResponse<T>> callback) {
        super(context, request, new WeakReference<>(callback));
        this.data = data;
    }

    @Override
    public void onResult(com.bytedance.sdk.account.api.call.ApiResponse response) {
    }

    @Override
    public com.bytedance.sdk.account.api.call.ApiResponse createResponse(boolean isSuccess, HttpResult result) {
        return new ApiResponse<>(isSuccess, 0, data);
    }

    @Override
    public void onError(JSONObject json, JSONObject raw) {
        if (json != null) {
            data.errorTip = json.optString("description", null);
            data.captcha = json.optString("captcha", null);
        }
    }

    @Override
    public void onSuccess(JSONObject json, JSONObject raw) {
        if (json != null && data instanceof SendCodeResult) {
            ((SendCodeResult) data).retryTime = json.optInt("retry_time", 60);
        }
    }
}
