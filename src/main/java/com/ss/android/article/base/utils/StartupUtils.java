package com.ss.android.article.base.utils;

/**
 * Closes a start-up section opened by {@link StartupTracker#start(int)} and records it.
 */
public class StartupUtils {
    public static void record(int id) {
        StartupTracker.stop(id);
    }
}
