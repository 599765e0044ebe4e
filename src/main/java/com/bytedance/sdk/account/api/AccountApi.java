package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.mobile.data.MobileData;
import com.bytedance.sdk.account.mobile.model.SendCodeResult;
import com.bytedance.sdk.account.mobile.request.callback.RequestCallback;

/**
 * Phone-number account calls of the passport SDK.
 */
public interface AccountApi {
    /**
     * Asks the server to send an SMS code to mobile. type 24 is the first send, 25 a resend.
     */
    void sendCode(String mobile, String captcha, int type, RequestCallback<SendCodeResult> callback);

    /**
     * Logs in with mobile and its SMS code, binding the third-party profile that profileKey names
     * (if not empty).
     */
    void quickLogin(String mobile, String code, String captcha, String profileKey, RequestCallback<MobileData> callback);

    /**
     * Logs in (or registers) with mobile and its SMS code.
     */
    void smsLogin(String mobile, String code, String captcha, RequestCallback<MobileData> callback);

    void logout(ApiCallback<ApiResponse> callback);
}
