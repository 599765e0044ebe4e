package com.ss.android.common.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** Device facts read once at start. */
public class DeviceUtils {
    private static volatile String sDeviceInfo;

    public static void initDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sDeviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " api" + Build.VERSION.SDK_INT + " " + dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getDeviceInfo() {
        return sDeviceInfo;
    }
}
