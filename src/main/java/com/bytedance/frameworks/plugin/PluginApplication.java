package com.bytedance.frameworks.plugin;

import android.content.Context;

/**
 * The host application as the plugin framework knows it (set by PluginFramework.init).
 */
public final class PluginApplication {
    private static volatile Context appContext;

    private PluginApplication() {
    }

    static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
