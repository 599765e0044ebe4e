package com.bytedance.common.plugin.faces;

/**
 * Settings shared with the lite plugin; the log level follows the host's.
 */
public class LiteConstants {
    private static int logLevel = 4;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
