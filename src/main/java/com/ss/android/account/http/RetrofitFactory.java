package com.ss.android.account.http;

import com.bytedance.ttnet.utils.RetrofitUtils;

/**
 * Builds the account-side retrofit services (JSON replies converted with Gson).
 */
public class RetrofitFactory {
    public static <S> S createService(String baseUrl, Class<S> service) {
        return RetrofitUtils.createService(baseUrl, service);
    }
}
