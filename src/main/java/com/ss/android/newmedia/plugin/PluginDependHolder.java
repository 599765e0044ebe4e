package com.ss.android.newmedia.plugin;

/**
 * Holds the host depend that plugins read the app's identity from.
 */
public class PluginDependHolder {
    private static volatile PluginDependFactory.PluginDepend depend;

    public static void setDepend(PluginDependFactory.PluginDepend pluginDepend) {
        depend = pluginDepend;
    }

    public static PluginDependFactory.PluginDepend getDepend() {
        return depend;
    }
}
