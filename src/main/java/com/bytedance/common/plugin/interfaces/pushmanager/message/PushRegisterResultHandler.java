package com.bytedance.common.plugin.interfaces.pushmanager.message;

import android.content.Context;

/**
 * Keeps the result of the push channel registrations. At app start (main process) it notes the
 * start; registrations then report their result through onRegisterResult.
 */
public class PushRegisterResultHandler {
    private static volatile PushRegisterResultHandler sInstance;

    private volatile long mAppStartTime;
    private final java.util.Map<Integer, Boolean> mResults = new java.util.concurrent.ConcurrentHashMap<>();

    public static PushRegisterResultHandler inst() {
        if (sInstance == null) {
            synchronized (PushRegisterResultHandler.class) {
                if (sInstance == null) {
                    sInstance = new PushRegisterResultHandler();
                }
            }
        }
        return sInstance;
    }

    private PushRegisterResultHandler() {
    }

    public void onAppStart(Context context) {
        mAppStartTime = System.currentTimeMillis();
        mResults.clear();
    }

    public void onRegisterResult(int pushType, boolean success) {
        mResults.put(pushType, success);
    }

    public boolean isRegistered(int pushType) {
        Boolean result = mResults.get(pushType);
        return result != null && result;
    }

    public long getAppStartTime() {
        return mAppStartTime;
    }
}
