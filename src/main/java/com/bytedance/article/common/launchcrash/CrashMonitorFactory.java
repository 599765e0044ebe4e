package com.bytedance.article.common.launchcrash;

import android.content.Context;

/**
 * Creates the launch-crash monitor for the app.
 */
public final class CrashMonitorFactory {
    private CrashMonitorFactory() {
    }

    /** The app id and device id sent with a launch-crash report. */
    public interface DeviceInfoProvider {
        int getAid();

        String getDeviceId();
    }

    public static CrashMonitorHandle create(Context context, DeviceInfoProvider deviceInfoProvider) {
        return new CrashMonitorHandle(context, deviceInfoProvider);
    }
}
