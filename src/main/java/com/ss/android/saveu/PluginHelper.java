package com.ss.android.saveu;

import android.content.Context;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.pm.PluginPackageManager;

import java.io.File;

/**
 * Where plugin archives are downloaded, and their hand-over to the plugin package manager.
 */
public final class PluginHelper {
    private PluginHelper() {
    }

    /** <files>/plugin_download of the plugin framework's application, created on first use. */
    public static String getDownloadDir() {
        File dir = new File(PluginApplication.getAppContext().getFilesDir(), "plugin_download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** Installs the downloaded archive of pluginName; false when the package manager refuses it. */
    public static boolean installPlugin(Context context, String pluginName, String archivePath) {
        return PluginPackageManager.installPackage(context, pluginName, archivePath);
    }
}
