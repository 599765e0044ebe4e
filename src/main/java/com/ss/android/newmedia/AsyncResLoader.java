package com.ss.android.newmedia;

import android.content.Context;

/**
 * Loads resources the first screens need (the launch preferences) off the main thread.
 * prepare() resets the state before a load task is submitted.
 */
class AsyncResLoader {
    private static volatile boolean loaded = false;

    static void prepare() {
        loaded = false;
    }

    static void load(Context context) {
        if (context == null) {
            return;
        }
        // Opening the preference files reads them from disk now rather than on the main thread.
        context.getSharedPreferences("main_app_settings", Context.MODE_PRIVATE).getAll();
        context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getAll();
        loaded = true;
    }
}
