/*
 * Keeps boolean switches, one per key, in a private preferences file, and reads them only when the
 * caller's enable flag is true.
 */
package com.tt.miniapp;

import android.content.Context;
import android.content.SharedPreferences;

public class VConsoleManager {

    public static boolean isVConsoleSwitchOn(Context context, String key, boolean enable) {
        if (!enable) {
            return false;
        }
        SharedPreferences sp = getVConsoleConfig(context);
        return sp.getBoolean(key, false);
    }

    static SharedPreferences getVConsoleConfig(Context context) {
        return context.getSharedPreferences("vconsole_config", Context.MODE_PRIVATE);
    }

    public static void setVConsoleSwitchOn(Context context, String key, boolean isOn) {
        // commit() writes synchronously, so a read right after this sees the new value.
        getVConsoleConfig(context).edit().putBoolean(key, isOn).commit();
    }
}
