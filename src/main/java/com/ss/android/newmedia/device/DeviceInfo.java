package com.ss.android.newmedia.device;

import com.ss.android.common.applog.AppLog;

/**
 * The device's identity as the app's server knows it.
 */
public class DeviceInfo {
    private DeviceInfo() {
    }

    /** The server-given device id (AppLog's), or "" before one is known. */
    public static String getDeviceId() {
        String did = AppLog.getDeviceId();
        return did != null ? did : "";
    }
}
