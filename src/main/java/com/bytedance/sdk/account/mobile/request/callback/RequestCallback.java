package com.bytedance.sdk.account.mobile.request.callback;

import android.text.TextUtils;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.mobile.data.MobileData;

/**
 * Callback of an SMS call: success, a captcha the server asks for, or an error.
 */
public abstract class RequestCallback<T> extends ApiCallback<ApiResponse<T>> {

    @Override
    public final void onResponse(ApiResponse<T> response) {
        if (response.success) {
            onSuccess(response);
            return;
        }
        String captcha = response.result instanceof MobileData ? ((MobileData) response.result).captcha : null;
        if (!TextUtils.isEmpty(captcha)) {
            onNeedCaptcha(response, captcha);
        } else {
            onError(response, response.error);
        }
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onError(ApiResponse<T> response, int code);

    /**
     * The server wants a captcha first; captcha is the picture (base64) to show.
     */
    public void onNeedCaptcha(ApiResponse<T> response, String captcha) {
        onError(response, response.error);
    }
}
