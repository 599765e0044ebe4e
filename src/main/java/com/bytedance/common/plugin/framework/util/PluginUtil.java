package com.bytedance.common.plugin.framework.util;

/**
 * Helpers of the plugin framework.
 */
public class PluginUtil {
    /**
     * Work processes are the app's named background processes (":push", ":pushservice", ":ws",
     * ":remote", ":ad"), into which plugins are installed as well.
     */
    public static boolean isWorkProcess(String processName) {
        if (processName == null) {
            return false;
        }
        return processName.endsWith(":push") || processName.endsWith(":pushservice")
                || processName.endsWith(":ws") || processName.endsWith(":remote")
                || processName.endsWith(":ad");
    }
}
