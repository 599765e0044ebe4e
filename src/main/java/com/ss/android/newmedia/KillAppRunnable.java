package com.ss.android.newmedia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ss.android.common.app.AppContext;

/**
 * Ends the app after a kill request: every open screen is told to exit (the local
 * "exit_app" broadcast that AbsActivity listens to), then the process is killed.
 */
class KillAppRunnable implements Runnable {
    static final String ACTION_EXIT_APP = "com.ss.android.common.app.action.exit_app";
    private final BroadcastReceiver receiver;

    KillAppRunnable(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Context context = AppContext.getAppContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(ACTION_EXIT_APP));
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
