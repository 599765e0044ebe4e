package com.bytedance.frameworks.plugin;

import android.content.Context;

/**
 * Entry of the plugin framework; attached once per process with the application context.
 */
public class PluginFramework {
    public static synchronized void init(Context context) {
        if (PluginApplication.getAppContext() == null && context != null) {
            PluginApplication.setAppContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }
}
