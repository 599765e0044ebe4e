/*
 * Rewrites an OkHttp request builder's headers, replacing any User-Agent with a custom one and
 * setting a fixed referer.
 */
package com.tt.miniapp;

import com.tt.miniapp.util.ToolUtils;
import com.tt.miniapphost.AppBrandLogger;

import okhttp3.Request;

public class RequestInceptUtil {


    static final String TAG = "tma_RequestInceptUtil";

    public static void inceptRequest(Request.Builder builder) {
        builder.removeHeader("User-Agent");
        String customUA = ToolUtils.getCustomUA();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "custom UA = " + customUA);
        }
        // Because header() replaces existing values of that name, each call leaves one User-Agent
        // and one referer.
        builder.header("User-Agent", customUA);
        builder.header("referer", "https://miniapp-service.example");
    }


}
