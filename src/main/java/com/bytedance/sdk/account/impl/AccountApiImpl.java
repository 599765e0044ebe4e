package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.constant.ApiUrls;
import com.bytedance.sdk.account.core.BaseAccountApi;
import com.bytedance.sdk.account.http.HttpRequest;
import com.bytedance.sdk.account.http.HttpResult;
import com.bytedance.sdk.account.mobile.data.MobileData;
import com.bytedance.sdk.account.mobile.model.SendCodeResult;
import com.bytedance.sdk.account.mobile.request.callback.RequestCallback;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

class AccountApiImpl implements AccountApi {
    private final Context context;

    AccountApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sendCode(String mobile, String captcha, int type, RequestCallback<SendCodeResult> callback) {
        SendCodeResult result = new SendCodeResult();
        result.mobile = mobile;
        result.type = type;
        HttpRequest request = new HttpRequest.Builder().url(ApiUrls.sendCodeUrl())
                .param("mobile", mobile).param("captcha", captcha).param("type", type).build();
        new MobileRequest<>(context, request, result, callback).start();
    }

    @Override
    public void quickLogin(String mobile, String code, String captcha, String profileKey, RequestCallback<MobileData> callback) {
        MobileData result = new MobileData();
        result.mobile = mobile;
        HttpRequest request = new HttpRequest.Builder().url(ApiUrls.smsLoginUrl())
                .param("mobile", mobile).param("code", code).param("captcha", captcha)
                .param("profile_key", profileKey).build();
        new MobileRequest<>(context, request, result, callback).start();
    }

    @Override
    public void smsLogin(String mobile, String code, String captcha, RequestCallback<MobileData> callback) {
        quickLogin(mobile, code, captcha, null, callback);
    }

    @Override
    public void logout(ApiCallback<ApiResponse> callback) {
        HttpRequest request = new HttpRequest.Builder().url(ApiUrls.logoutUrl()).get().build();
        new BaseAccountApi(context, request, new WeakReference<>(callback)) {
            @Override
            public void onResult(ApiResponse response) {
            }

            @Override
            public ApiResponse createResponse(boolean isSuccess, HttpResult result) {
                return new ApiResponse(isSuccess, 0);
            }

            @Override
            public void onError(JSONObject json, JSONObject raw) {
            }

            @Override
            public void onSuccess(JSONObject json, JSONObject raw) {
            }
        }.start();
    }
}
