package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.QuickLoginApi;
import com.bytedance.sdk.account.api.call.AccountResponse;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.constant.ApiUrls;
import com.bytedance.sdk.account.core.BaseAccountApi;
import com.bytedance.sdk.account.http.HttpRequest;
import com.bytedance.sdk.account.http.HttpResult;
import com.bytedance.sdk.account.model.AccountInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

class QuickLoginApiImpl implements QuickLoginApi {
    private final Context context;

    QuickLoginApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void ssoWithAccessTokenLogin(String platformAppId, String platform, String accessToken, long expiresIn,
                                        Map extra, ApiCallback<AccountResponse> callback) {
        HttpRequest request = new HttpRequest.Builder().url(ApiUrls.ssoTokenLoginUrl())
                .param("platform_app_id", platformAppId).param("platform", platform)
                .param("access_token", accessToken).param("expires_in", expiresIn).params(extra).build();
        new SsoRequest(context, request, callback).start();
    }

    @Override
    public void ssoWithAuthCodeLogin(String platformAppId, String platform, String code, long expiresIn,
                                     Map extra, ApiCallback<AccountResponse> callback) {
        HttpRequest request = new HttpRequest.Builder().url(ApiUrls.ssoCodeLoginUrl())
                .param("platform_app_id", platformAppId).param("platform", platform)
                .param("code", code).param("expires_in", expiresIn).params(extra).build();
        new SsoRequest(context, request, callback).start();
    }

    /**
     * A third-party login; a failed one may name a profile_key still to be bound to a phone.
     */
    static class SsoRequest extends BaseAccountApi {
        AccountInfo info;
        String profileKey;

        SsoRequest(Context context, HttpRequest request, ApiCallback<AccountResponse> callback) {
            super(context, request, new WeakReference<>(callback));
        }

        @Override
        public void onResult(ApiResponse response) {
        }

        @Override
        public ApiResponse createResponse(boolean isSuccess, HttpResult result) {
            AccountResponse response = new AccountResponse(isSuccess, 0);
            response.accountInfo = info;
            response.setProfileKey(profileKey);
            return response;
        }

        @Override
        public void onError(JSONObject json, JSONObject raw) {
            if (json != null) {
                profileKey = json.optString("profile_key", null);
            }
        }

        @Override
        public void onSuccess(JSONObject json, JSONObject raw) {
            info = AccountInfo.fromJson(json);
        }
    }
}
