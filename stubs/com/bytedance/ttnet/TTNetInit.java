// Stand-in for TTNet's start-up (com.bytedance.ttnet.TTNetInit): hands the API and monitor hooks to
// NetworkParams; requests themselves go through the OkHttp-based retrofit stand-in.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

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
        NetworkParams.setApiProcessHook(apiHook);
        NetworkParams.setMonitorProcessHook(monitorHook);
    }
}
