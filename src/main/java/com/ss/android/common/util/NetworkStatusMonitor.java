package com.ss.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.NetworkUtils;

/** Keeps the current network type up to date while resumed (between resume and pause). */
public class NetworkStatusMonitor {
    private final Context context;
    private volatile NetworkUtils.NetworkType type;
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            type = NetworkUtils.getNetworkType(context);
        }
    };

    public NetworkStatusMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.type = NetworkUtils.getNetworkType(this.context);
    }

    public NetworkUtils.NetworkType getNetworkType() {
        return type;
    }

    public boolean isNetworkOn() {
        return type != NetworkUtils.NetworkType.NONE;
    }

    public void resume() {
        if (registered) return;
        type = NetworkUtils.getNetworkType(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void pause() {
        if (!registered) return;
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        registered = false;
    }

    public void destroy() {
        pause();
    }
}
