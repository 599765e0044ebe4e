package com.bytedance.common.plugin.interfaces.pushmanager.message;

import android.content.Context;

/**
 * Handles the push channels' registration results in the main process; at app start it records
 * the start time, against which later results are logged.
 */
public class PushRegisterResultHandler {
    private static PushRegisterResultHandler sInstance;
    private long appStartTime;

    public static synchronized PushRegisterResultHandler inst() {
        if (sInstance == null) {
            sInstance = new PushRegisterResultHandler();
        }
        return sInstance;
    }

    public void onAppStart(Context context) {
        appStartTime = System.currentTimeMillis();
    }

    public long getAppStartTime() {
        return appStartTime;
    }
}
