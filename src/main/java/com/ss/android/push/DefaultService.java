package com.ss.android.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Host side of the push service: records that the push plugin is installed, so the push service
 * can start with it.
 */
public class DefaultService {
    static final String SP_NAME = "push_plugin";

    public static void onPluginInstalled(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("service_plugin_installed", true).apply();
    }
}
