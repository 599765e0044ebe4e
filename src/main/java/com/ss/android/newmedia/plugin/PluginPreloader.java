package com.ss.android.newmedia.plugin;

import android.content.Context;

import com.bytedance.common.plugin.framework.model.ProcessType;

/**
 * Installs the plugins ahead of their first use. done[0] tells whether the install already ran in
 * this process; it is set once the install has been started.
 */
public class PluginPreloader {
    public static void preload(Context context, ProcessType processType, PluginManager.Callback callback, boolean[] done) {
        if (done != null && done.length > 0 && done[0]) {
            return;
        }
        if (!PluginManager.isInstalled()) {
            PluginManager.installPlugins(context, processType, callback);
        }
        if (done != null && done.length > 0) {
            done[0] = true;
        }
    }
}
