/*
 * Finds the name of the current process and tells whether it is the app's main process.
 * getProcessName looks for this pid among the activity manager's running processes and falls back
 * to reading /proc/<pid>/cmdline. The result goes into a static cache that later calls return.
 * isMainProcess compares that name with the package name.
 */
package com.bytedance.article.common.launchcrash;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

public class ProcessNameUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all callers; while it is null or empty, the next call looks the name up again.
     */
    private static String cachedProcessName = null;

    public static boolean isMainProcess(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 254, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 254, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        String processName = getProcessName(context);
        // Main only when the name has no ':' and equals the package name: com.app is main, while
        // com.app:push is not.
        return processName != null && !processName.contains(":") && processName.equals(context.getPackageName());
    }

    public static String getProcessName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 255, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 255, new Class[]{Context.class}, String.class);
        }
        String processName = cachedProcessName;
        try {
            if (TextUtils.isEmpty(cachedProcessName)) {
                int myPid = android.os.Process.myPid();
                // If this lookup throws, for instance on a null list, the catch below falls back
                // to /proc.
                Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();
                while (true) {
                    if (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = it.next();
                        if (info.pid == myPid) {
                            cachedProcessName = info.processName;
                            processName = cachedProcessName;
                            break;
                        }
                    } else {
                        // Not listed by the activity manager; fall back to /proc
                        cachedProcessName = readProcessNameFromProc();
                        break;
                    }
                }
                return cachedProcessName;
            }
            return processName;
        } catch (Throwable ignored) {
            cachedProcessName = readProcessNameFromProc();
            return cachedProcessName;
        }
    }

    /**
     * Reads cmdline one char at a time until a 0 byte or end of file, so only the first
     * NUL-terminated argument, the process name, is kept; ISO-8859-1 turns each byte into one
     * char. Returns null on any error.
     */
    private static String readProcessNameFromProc() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 256, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 256, new Class[0], String.class);
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = bufferedReader.read();
                if (read <= 0) {
                    break;
                }
                sb.append((char) read);
            }
            String name = sb.toString();
            try {
                bufferedReader.close();
            } catch (Exception ignored) {
            }
            return name;
        } catch (Throwable ignored) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignoredOnClose) {
                }
            }
            return null;
        }
    }
}
