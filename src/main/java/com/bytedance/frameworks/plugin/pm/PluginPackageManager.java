package com.bytedance.frameworks.plugin.pm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;

import java.io.File;

/**
 * The installed plugins: an installed archive is moved to <files>/plugins/<name>.apk and its
 * version (from the archive's package info; 0 when it has none) is kept in the "plugin_packages"
 * preferences.
 */
public final class PluginPackageManager {
    private static final String PREFS = "plugin_packages";

    private PluginPackageManager() {
    }

    /** The attribute of an installed plugin, or null when it is not installed. */
    public static BaseAttribute getPluginAttribute(String packageName) {
        Context context = PluginApplication.getAppContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String path = sp.getString(packageName + ".path", null);
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BaseAttribute attribute = new BaseAttribute();
        attribute.mPackageName = packageName;
        attribute.mVersionCode = sp.getInt(packageName + ".version", 0);
        attribute.mApkPath = path;
        return attribute;
    }

    public static boolean installPackage(Context context, String packageName, String archivePath) {
        if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(archivePath)) {
            return false;
        }
        File archive = new File(archivePath);
        if (!archive.isFile()) {
            return false;
        }
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(archivePath, 0);
            if (info != null) {
                if (!TextUtils.equals(info.packageName, packageName)) {
                    return false;
                }
                versionCode = info.versionCode;
            }
        } catch (Throwable ignored) {
        }
        File dir = new File(context.getFilesDir(), "plugins");
        dir.mkdirs();
        File target = new File(dir, packageName + ".apk");
        File staged = new File(dir, packageName + ".apk.tmp");
        if (!archive.renameTo(staged)) {
            return false;
        }
        if ((target.exists() && !target.delete()) || !staged.renameTo(target)) {
            staged.renameTo(archive);
            return false;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(packageName + ".path", target.getPath())
                .putInt(packageName + ".version", versionCode)
                .apply();
        return true;
    }
}
