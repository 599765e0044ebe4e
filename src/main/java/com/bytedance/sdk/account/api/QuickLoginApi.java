package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.AccountResponse;
import com.bytedance.sdk.account.api.call.ApiCallback;

import java.util.Map;

/**
 * Third-party (QQ / WeChat) login calls of the passport SDK.
 */
public interface QuickLoginApi {
    void ssoWithAccessTokenLogin(String platformAppId, String platform, String accessToken, long expiresIn,
                                 Map extra, ApiCallback<AccountResponse> callback);

    void ssoWithAuthCodeLogin(String platformAppId, String platform, String code, long expiresIn,
                              Map extra, ApiCallback<AccountResponse> callback);
}
