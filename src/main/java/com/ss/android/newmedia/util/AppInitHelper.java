package com.ss.android.newmedia.util;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * Main-process set-up of app log: the first launch time is recorded once.
 */
public class AppInitHelper {
    public static void init(AppContext app) {
        if (app == null) {
            return;
        }
        android.content.SharedPreferences sp = app.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        if (!sp.contains("first_launch_time")) {
            sp.edit().putLong("first_launch_time", System.currentTimeMillis()).apply();
        }
    }
}
