package com.bytedance.common.network;

import android.util.Log;

/** The network helpers' log. */
public class NetworkLogger {
    public static void log(String message) {
        Log.d("NetworkState", message);
    }
}
