package com.ss.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Process and storage helpers. */
public class AppUtils {
    private static volatile String sPushProcessSuffix = ":push";

    public static void setPushProcessName(String suffix) {
        if (suffix != null) sPushProcessSuffix = suffix;
    }

    public static String getCurProcessName(Context context) {
        return ProcessUtils.getCurProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    /** The push (message) process: the package name followed by the push suffix. */
    public static boolean isMessageProcess(Context context) {
        String name = getCurProcessName(context);
        return name != null && context != null && name.equals(context.getPackageName() + sPushProcessSuffix);
    }

    /** External cache directory when mounted, else the internal one. */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) dir = context.getExternalCacheDir();
        } catch (Exception ignored) {
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /** A zip entry name without "../" parts, so it cannot leave the target directory. */
    public static String sanitizePath(String path) {
        if (path == null) return null;
        String p = path.replace('\\', '/');
        while (p.contains("../")) p = p.replace("../", "");
        return p;
    }

    static ActivityManager activityManager(Context c) {
        return (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
