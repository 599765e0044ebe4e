package com.ss.android.newmedia.plugin;

import android.content.Context;

import com.bytedance.common.plugin.framework.model.ProcessType;

import java.util.HashSet;
import java.util.Set;

/**
 * Installs the app's plugins into a process and loads them by package name. The plugins of this
 * app (lite, cronet, push) are built into it, so installing marks them installed and reports the
 * end of the install to the callback.
 */
public class PluginManager {
    private static volatile boolean installed = false;
    private static volatile boolean networkPluginInstalled = false;
    private static final Set<String> loadedPlugins = new HashSet<>();

    public interface Callback {
        void onPluginInstallFinished() throws Throwable;
    }

    public static void installPlugins(Context context, ProcessType processType, Callback callback) {
        installed = true;
        // The network (cronet) plugin is not part of this app; HTTP goes through OkHttp.
        networkPluginInstalled = false;
        if (callback != null) {
            try {
                callback.onPluginInstallFinished();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static boolean isInstalled() {
        return installed;
    }

    public static boolean isNetworkPluginInstalled() {
        return networkPluginInstalled;
    }

    public static void loadPlugin(Context context, String packageName) {
        synchronized (loadedPlugins) {
            loadedPlugins.add(packageName);
        }
    }
}
