package com.bytedance.common.antifraud.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Debug switch of the anti-fraud collector and its permission checks. */
public final class AntiFraudSwitch {
    private static volatile boolean debugMode;

    private AntiFraudSwitch() {
    }

    public static void setDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Whether the app holds the permission; false for a null context or any failure. */
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean inst(Context context, String permission) {
        return hasPermission(context, permission);
    }
}
