package com.ss.android.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Host side of the push receiver: records that the push plugin is installed, so the receiver
 * hands messages on to it.
 */
public class DefaultReceiver {
    public static void onPluginInstalled(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(DefaultService.SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("receiver_plugin_installed", true).apply();
    }
}
