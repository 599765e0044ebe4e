package com.ss.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Which process this is. */
public class ProcessUtils {
    private static volatile String sProcessName;

    public static String getCurProcessName(Context context) {
        String name = sProcessName;
        if (name != null) return name;
        if (context == null) return null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (name == null) name = context.getPackageName();
        sProcessName = name;
        return name;
    }

    /** The process named after the package (no ":suffix"). */
    public static boolean isMainProcess(Context context) {
        String name = getCurProcessName(context);
        return name != null && (name.equals(context.getPackageName()) || !name.contains(":"));
    }
}
