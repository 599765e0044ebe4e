package com.ss.android.smallgame.utils;

/**
 * Name of the activity in front (full class name), kept by ActivityLifecycleMonitor; empty before
 * the first activity comes up.
 */
public final class SmallGameActivityTracker {
    public static volatile String currentActivityName = "";

    private SmallGameActivityTracker() {
    }
}
