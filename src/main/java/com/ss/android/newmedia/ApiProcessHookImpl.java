package com.ss.android.newmedia;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.ss.android.common.applog.AppLog;

/**
 * The network stack's request hook of the app: every API url gets the app's common query
 * parameters (AppLog.addCommonParams), and failed API calls are logged.
 */
public class ApiProcessHookImpl implements NetworkParams.ApiProcessHook<HttpRequestInfo> {
    private final NewMediaApplication application;

    public ApiProcessHookImpl(NewMediaApplication application) {
        this.application = application;
    }

    @Override
    public String addCommonParams(String url, boolean isApi) {
        if (url == null) {
            return null;
        }
        return AppLog.addCommonParams(url, isApi);
    }

    @Override
    public void handleApiResult(String url, Throwable error, long durationMs, HttpRequestInfo info) {
        if (error != null) {
            Logger.w("ApiProcessHook", "api failed " + url + " after " + durationMs + "ms: " + error);
        }
    }
}
