package com.ss.android.prefs;

import android.content.Context;

/**
 * Finds the application context for the stores that are reached without one.
 */
final class StoreContext {
    private static volatile Context sContext;

    private StoreContext() {
    }

    static void set(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    static Context get() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Throwable ignored) {
            }
        }
        if (sContext == null) {
            throw new IllegalStateException("no application context yet");
        }
        return sContext;
    }
}
