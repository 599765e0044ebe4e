// Stand-in for TTNet's start-up (com.bytedance.ttnet.TTNetInit): hands the API and monitor hooks to
// NetworkParams and makes the retrofit stand-in's cookie store java.net's CookieHandler, so
// HttpURLConnection keeps the same cookies; requests themselves go through the OkHttp-based
// retrofit stand-in.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.Retrofit;

import java.net.CookieHandler;

public class TTNetInit {
    public static void setTTNetDepend(Object depend) {
    }

    public static void setUserAgent(String userAgent) {
    }

    public static void setDelayTime(long delay) {
    }

    public static <T> void tryInitTTNet(Context context, Application app, NetworkParams.ApiProcessHook<T> apiHook,
                                        NetworkParams.MonitorProcessHook<T> monitorHook, Object networkHooks, boolean mainProcess,
                                        boolean... extra) {
        CookieHandler.setDefault(Retrofit.COOKIES);
        NetworkParams.setApiProcessHook(apiHook);
        NetworkParams.setMonitorProcessHook(monitorHook);
    }
}
