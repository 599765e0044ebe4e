// Stand-in for TTNet's start-up (com.bytedance.ttnet.TTNetInit): records the hooks, user agent and
// depend; requests themselves go through the OkHttp-based retrofit stand-in.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

public class TTNetInit {
    private static volatile Object sDepend;
    private static volatile String sUserAgent;
    private static volatile long sDelayTime;
    private static volatile boolean sInited;

    public static void setTTNetDepend(Object depend) {
        sDepend = depend;
    }

    public static Object getTTNetDepend() {
        return sDepend;
    }

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }

    public static String getUserAgent() {
        return sUserAgent;
    }

    public static void setDelayTime(long delay) {
        sDelayTime = delay;
    }

    public static <T> void tryInitTTNet(Context context, Application app, NetworkParams.ApiProcessHook<T> apiHook,
                                        NetworkParams.MonitorProcessHook<T> monitorHook, Object networkHooks, boolean mainProcess,
                                        boolean... extra) {
        NetworkParams.setApiProcessHook(apiHook);
        NetworkParams.setMonitorProcessHook(monitorHook);
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }
}
