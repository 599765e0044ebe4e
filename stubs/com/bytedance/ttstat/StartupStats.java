// Stand-in for com.bytedance.ttstat.StartupStats (the maker's launch statistics library): marks
// the application's construction and onCreate phases in the launch statistics.
package com.bytedance.ttstat;

import android.content.Context;

public class StartupStats {
    public static void onAppConstruct(Context context) {
        LaunchStat.record("app_construct");
    }

    public static void onAppCreateStart(Context context) {
        LaunchStat.record("app_on_create_start");
    }

    public static void onSuperCreateStart(Context context, boolean mainProcess) {
        LaunchStat.record("app_super_create_start");
    }

    public static void onSuperCreateEnd(Context context, boolean mainProcess) {
        LaunchStat.record("app_super_create_end");
    }

    public static void onAppCreateEnd(Context context) {
        LaunchStat.record("app_on_create_end");
    }
}
