package com.tt.miniapp;

import com.tt.miniapp.util.ToolUtils;
import com.tt.miniapphost.AppBrandLogger;

import okhttp3.ag;

public class RequestInceptUtil {


    static final String TAG = "tma_RequestInceptUtil";

    public static void inceptRequest(ag.a builder) {
        builder.b("User-Agent");
        String customUA = ToolUtils.getCustomUA();
        // The log string is built only when debug logging is on.
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "custom UA = " + customUA);
        }
        builder.b("User-Agent", customUA);
        builder.b("referer", "https://miniapp-service.example");
    }


}
