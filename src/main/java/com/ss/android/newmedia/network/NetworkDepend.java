package com.ss.android.newmedia.network;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * What the network stack (TTNet) asks of the host app: its context and the hosts it talks to. One
 * instance per process.
 */
public class NetworkDepend {
    private static volatile NetworkDepend instance;

    public static NetworkDepend getInstance() {
        if (instance == null) {
            synchronized (NetworkDepend.class) {
                if (instance == null) {
                    instance = new NetworkDepend();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return AppContext.getAppContext();
    }
}
