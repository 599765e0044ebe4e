// Stand-in for com.bytedance.ttstat.LaunchMonitor (the maker's launch statistics library): marks
// the splash screen's lifecycle phases in the launch statistics.
package com.bytedance.ttstat;

import android.app.Activity;

public class LaunchMonitor {
    public static void onSplashCreateStart(Activity activity) {
        LaunchStat.record("splash_create_start");
    }

    public static void onSplashCreateEnd(Activity activity) {
        LaunchStat.record("splash_create_end");
    }

    public static void onSplashResumeStart(Activity activity) {
        LaunchStat.record("splash_resume_start");
    }

    public static void onSplashResumeEnd(Activity activity) {
        LaunchStat.record("splash_resume_end");
    }

    public static void onSplashStop(Activity activity) {
        LaunchStat.record("splash_stop");
    }
}
