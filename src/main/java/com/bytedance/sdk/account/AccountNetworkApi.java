package com.bytedance.sdk.account;

import android.content.Context;

import java.util.Map;

/**
 * Network access the account SDK asks of its host app (set through AccountDependManager).
 */
public interface AccountNetworkApi {
    String executeGet(int maxLength, String url) throws Exception;

    String executePost(int maxLength, String url, Map<String, String> params) throws Exception;

    int getErrorCode(Context context, Throwable t);
}
