// Stand-in for com.bytedance.ttstat.LaunchStat (the maker's launch statistics library): records
// the launch phases of the application and of the first screen, with their times, in memory and
// in the log.
package com.bytedance.ttstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LaunchStat {
    private static final String TAG = "LaunchStat";
    private static final Map<String, Long> phases = new LinkedHashMap<>();
    private static long attachTime = -1L;

    static synchronized void record(String phase) {
        long now = SystemClock.uptimeMillis();
        if (attachTime < 0) {
            attachTime = now;
        }
        phases.put(phase, now - attachTime);
        Log.d(TAG, phase + " +" + (now - attachTime) + "ms");
    }

    public static void attach(Context context) {
        record("attach");
    }

    public static void onCreateBegin(Context context) {
        record("app_create_begin");
    }

    public static void onCreateFinish(Context context) {
        record("app_create_finish");
    }

    public static void onMainInit(Context context) {
        record("main_init");
    }

    public static void onPermissionRequest() {
        record("permission_request");
    }

    /**
     * A launch right after an update is reported when the stored version differs from the
     * installed one.
     */
    public static void setInfoProvider(Context context, StatTracker.VersionCodeProvider provider) {
        if (provider != null && provider.getCurrentVersionCode() != provider.getStoredVersionCode()) {
            record("first_launch_after_update");
        }
    }
}
