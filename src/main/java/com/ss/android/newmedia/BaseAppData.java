package com.ss.android.newmedia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base app data of the newmedia layer: the local config switches and the memory-trim options.
 * Stored in the "app_setting" preferences.
 */
class BaseAppData {
    static final String SP_NAME = "app_setting";
    static final String KEY_CONFIG_INITED = "config_inited";
    static final String KEY_CONFIG_ENABLED = "config_enabled";
    static final String KEY_LOG_DISABLED = "log_disabled";
    static final String KEY_TRIM_OPT = "trim_opt_enabled";
    static final String KEY_TRIM_BY_DIVISION = "trim_by_division";

    private static volatile BaseAppData instance;
    private static volatile boolean trimOptEnabled = false;
    private volatile boolean inited = false;
    private boolean trimByDivision = false;

    static BaseAppData inst() {
        if (instance == null) {
            synchronized (BaseAppData.class) {
                if (instance == null) {
                    instance = new BaseAppData();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Loads the stored options once; marks the local config as initialised.
     */
    synchronized void tryInit(Context context) {
        if (inited || context == null) {
            return;
        }
        SharedPreferences sp = prefs(context);
        trimOptEnabled = sp.getBoolean(KEY_TRIM_OPT, false);
        trimByDivision = sp.getBoolean(KEY_TRIM_BY_DIVISION, false);
        sp.edit().putBoolean(KEY_CONFIG_INITED, true).apply();
        inited = true;
    }

    static boolean isConfigInited(Context context) {
        return prefs(context).getBoolean(KEY_CONFIG_INITED, false);
    }

    static boolean isConfigEnabled(Context context) {
        return prefs(context).getBoolean(KEY_CONFIG_ENABLED, false);
    }

    static void setConfigEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_CONFIG_ENABLED, enabled).apply();
    }

    static void setLogDisabled(Context context, boolean disabled) {
        prefs(context).edit().putBoolean(KEY_LOG_DISABLED, disabled).apply();
    }

    static boolean isTrimOptEnabled() {
        return trimOptEnabled;
    }

    boolean useTrimByDivision() {
        return trimByDivision;
    }
}
