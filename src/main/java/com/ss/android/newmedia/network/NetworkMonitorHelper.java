package com.ss.android.newmedia.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.common.app.AppContext;

/**
 * Follows the network state of the main process (connectivity broadcasts), so code can ask
 * whether the device is online without a system call each time.
 */
public class NetworkMonitorHelper {
    private static volatile boolean registered = false;
    private static volatile boolean networkAvailable = true;

    public static synchronized void init() {
        final Context context = AppContext.getAppContext();
        if (registered || context == null) {
            return;
        }
        update(context);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                update(c);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    static void update(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            networkAvailable = info != null && info.isConnected();
        } catch (Exception ignored) {
        }
    }
}
