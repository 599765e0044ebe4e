package com.bytedance.frameworks.baselib.network.checker;

import android.content.Context;

/**
 * Tells the network library whether the device is online.
 */
public interface NetworkChecker {
    boolean isNetworkAvailable(Context context);
}
