package com.ss.android.article.base.app;

import android.os.SystemClock;

/**
 * Time at which the last detail screen was asked for from a link.
 */
public class DetailLaunchTracker {
    private static volatile long launchTime = 0L;

    public static void onLaunch() {
        launchTime = SystemClock.uptimeMillis();
    }
}
