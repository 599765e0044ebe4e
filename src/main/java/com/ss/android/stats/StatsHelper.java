package com.ss.android.stats;

/**
 * Common parameters of the app's statistics (the channel).
 */
public class StatsHelper {
    private static volatile String channel = "";
    private static volatile boolean inited = false;

    public static void init() {
        inited = true;
    }

    public static void setChannel(String value) {
        channel = value != null ? value : "";
    }
}
