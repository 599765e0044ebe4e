package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import android.content.Context;

/**
 * The push switches kept in the shared push settings store: whether the keep-alive screen may run
 * while the screen is off, and the last notification-enable report to the server.
 */
public class PushSetting {
    private static final String ALLOW_OFF_ALIVE = "allow_off_alive";
    private static final String LAST_SEND_NOTIFY_ENABLE_SUCC = "last_send_notify_enable_succ";
    private static final String SYSTEM_PUSH_ENABLE = "system_push_enable";

    private static volatile PushSetting sInstance;
    private static Context sContext;

    private PushMultiProcessSharedProvider.MultiProcessShared mShared;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static PushSetting getInstance() {
        if (sInstance == null) {
            synchronized (PushSetting.class) {
                if (sInstance == null) {
                    sInstance = new PushSetting();
                }
            }
        }
        return sInstance;
    }

    private PushSetting() {
    }

    private PushMultiProcessSharedProvider.MultiProcessShared shared() {
        if (mShared == null && sContext != null) {
            mShared = PushMultiProcessSharedProvider.getMultiprocessShared(sContext);
        }
        return mShared;
    }

    public boolean isAllowOffAlive() {
        PushMultiProcessSharedProvider.MultiProcessShared shared = shared();
        return shared != null && shared.getBoolean(ALLOW_OFF_ALIVE, false);
    }

    public void setAllowOffAlive(boolean allow) {
        PushMultiProcessSharedProvider.MultiProcessShared shared = shared();
        if (shared != null) {
            shared.edit().putBoolean(ALLOW_OFF_ALIVE, allow).apply();
        }
    }

    public boolean isLastSendNotifyEnableSucc() {
        PushMultiProcessSharedProvider.MultiProcessShared shared = shared();
        return shared != null && shared.getBoolean(LAST_SEND_NOTIFY_ENABLE_SUCC, false);
    }

    public void setLastSendNotifyEnableSucc(boolean succ) {
        PushMultiProcessSharedProvider.MultiProcessShared shared = shared();
        if (shared != null) {
            shared.edit().putBoolean(LAST_SEND_NOTIFY_ENABLE_SUCC, succ).apply();
        }
    }

    public int getSystemPushEnable() {
        PushMultiProcessSharedProvider.MultiProcessShared shared = shared();
        return shared == null ? -1 : shared.getInt(SYSTEM_PUSH_ENABLE, -1);
    }

    public void setSystemPushEnable(int mode) {
        PushMultiProcessSharedProvider.MultiProcessShared shared = shared();
        if (shared != null) {
            shared.edit().putInt(SYSTEM_PUSH_ENABLE, mode).apply();
        }
    }
}
