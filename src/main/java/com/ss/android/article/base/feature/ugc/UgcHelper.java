package com.ss.android.article.base.feature.ugc;

import android.content.Context;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.app.AppContext;

/**
 * Shared pieces of the user-content (publish) features: the app context and the network API
 * factory for the publish hosts.
 */
public class UgcHelper {
    private UgcHelper() {
    }

    public static Context getContext() {
        return AppContext.getAppContext();
    }

    /**
     * Builds a network API of the given interface against the given base URL (the host setting
     * points it at the app's server).
     */
    public static <T> T createApi(String baseUrl, Class<T> api) {
        return RetrofitUtils.createService(baseUrl, api);
    }
}
