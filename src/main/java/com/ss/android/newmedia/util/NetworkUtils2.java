package com.ss.android.newmedia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ss.android.common.app.AppContext;

/**
 * Network switches of the app base.
 */
public class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /**
     * Debug mode (developer address overrides, debug info) is on for a debuggable build.
     */
    public static boolean isDebugMode() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
