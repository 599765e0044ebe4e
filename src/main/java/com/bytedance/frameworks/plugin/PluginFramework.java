package com.bytedance.frameworks.plugin;

import android.content.Context;

/**
 * Entry of the plugin framework; attached once per process with the application context.
 */
public class PluginFramework {
    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            PluginApplication.setAppContext(appContext);
        }
    }
}
