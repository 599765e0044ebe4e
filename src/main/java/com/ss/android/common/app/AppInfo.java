package com.ss.android.common.app;

import com.ss.android.common.applog.AppLog;

/** The app's identity as AppLog knows it (channel, aid). */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** The install channel ("local_test" for developer builds), or "" when not set. */
    public String getChannel() {
        String c = AppLog.getChannel();
        return c == null ? "" : c;
    }

    public int getAid() {
        return AppLog.getAppId();
    }
}
