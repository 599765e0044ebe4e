package com.bytedance.common.plugin.interfaces.pushmanager.classhandle;

import android.content.Context;

/**
 * Makes the push classes loadable in the main process when the plugin's class loader is not
 * linked yet. Here the push classes are part of the app, so the app's own class loader is used.
 */
public class PushClassLoader {
    private static volatile ClassLoader pushClassLoader;

    public static void hackClassLoader(Context context) {
        if (context != null && pushClassLoader == null) {
            pushClassLoader = context.getClassLoader();
        }
    }
}
