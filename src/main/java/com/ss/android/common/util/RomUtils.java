package com.ss.android.common.util;

import android.os.Build;

import java.lang.reflect.Method;

/** Which vendor ROM the device runs. */
public class RomUtils {
    private static String prop(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isMiui() {
        String v = prop("ro.miui.ui.version.name");
        return v != null && !v.isEmpty();
    }

    /** The vendor UI version string (EMUI or MIUI), else Build.DISPLAY. */
    public static String getSystemVersion() {
        String v = prop("ro.build.version.emui");
        if (v == null || v.isEmpty()) v = prop("ro.miui.ui.version.name");
        return v == null || v.isEmpty() ? Build.DISPLAY : v;
    }

    public static boolean isEmui(String systemVersion) {
        return systemVersion != null && systemVersion.toLowerCase().contains("emotionui");
    }
}
