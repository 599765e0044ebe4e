package com.ss.android.newmedia;

import com.bytedance.common.utility.Logger;

/** Told by the main screen when a network connection is there after its delayed start. */
public class NetworkReadyHandler {
    private static volatile boolean networkReady;

    public static void onNetworkReady() {
        networkReady = true;
        Logger.d("NetworkReadyHandler", "network ready");
    }
}
