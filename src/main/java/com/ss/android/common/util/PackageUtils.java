package com.ss.android.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Installed packages and APK files. */
public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo apkInfo(Context context, String apkPath) {
        if (context == null || apkPath == null) return null;
        try {
            return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isApkValid(Context context, String apkPath) {
        return apkInfo(context, apkPath) != null;
    }

    public static boolean isApkOfPackage(Context context, String apkPath, String packageName) {
        PackageInfo pi = apkInfo(context, apkPath);
        return pi != null && pi.packageName != null && pi.packageName.equals(packageName);
    }
}
