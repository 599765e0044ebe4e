package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push switches kept in the preferences file "push_setting".
 */
public class PushSetting {
    private static PushSetting sInstance;
    private static Context sContext;
    private final SharedPreferences prefs;

    public static synchronized void init(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static synchronized PushSetting getInstance() {
        if (sInstance == null) {
            if (sContext == null) {
                sContext = com.ss.android.common.app.AppContext.getAppContext();
            }
            sInstance = new PushSetting(sContext);
        }
        return sInstance;
    }

    private PushSetting(Context context) {
        prefs = context.getSharedPreferences("push_setting", Context.MODE_PRIVATE);
    }

    /** Whether the screen-off keep-alive screen may run; off unless the server turned it on. */
    public boolean isAllowOffAlive() {
        return prefs.getBoolean("allow_off_alive", false);
    }

    public void setAllowOffAlive(boolean allow) {
        prefs.edit().putBoolean("allow_off_alive", allow).apply();
    }

    public void setLastSendNotifyEnableSucc(boolean succ) {
        prefs.edit().putBoolean("last_send_notify_enable_succ", succ).apply();
    }

    public void setSystemPushEnable(int mode) {
        prefs.edit().putInt("system_push_enable", mode).apply();
    }
}
