/*
 * Keeps two private SharedPreferences stores keyed by app id: "appLaunchFlag" holds the string
 * recorded at launch (a process name or pid), and "appLaunchClassFlag" holds a class name. Every
 * access takes the application context from the AppbrandContext singleton, so it must be set up
 * before any call. Direct reads return "" for an unknown app id. The reverse lookups scan all
 * entries for a matching value and return that entry's key.
 */
package com.tt.miniapphost.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import java.util.Iterator;
import java.util.Map;

/**
 * 记录加载信息的本地缓存信息
 */

public class TMAAppLaunchInfo {

    private static final String TAG = "TMAAppLaunchInfo";

    /**
     * 小程序启动点
     *
     * @param appId
     * @param processName
     */
    public static void onAppLaunch(String appId, String processName) {
        // Delegates entirely, so the process name ends up stored as the value under the app id
        // key.
        saveLaunchFlag(appId, processName);
    }


    /**
     * 启动信息SharedPreference
     */
    public static SharedPreferences getTMALaunchInfoSp(Context context) {
        return context.getSharedPreferences("appLaunchFlag", Context.MODE_PRIVATE);
    }

    public static void saveLaunchFlag(String appId, String pid) {
        // commit() writes synchronously before returning, and a later launch with the same app id
        // overwrites the earlier value.
        getTMALaunchInfoSp(AppbrandContext.getInst().getApplicationContext()).edit().putString(appId, pid).commit();
    }

    public static String getRunningApp(String appId) {
        // An empty string, not null, means no launch was recorded for this app id.
        return getTMALaunchInfoSp(AppbrandContext.getInst().getApplicationContext()).getString(appId, "");
    }

    public static String getProcessNameByAppid(@NonNull String appId) {
        try {
            // The argument is compared against stored values, and the key of the matching entry is
            // returned. With {"a1": "proc:x"} stored, passing "proc:x" returns "a1". If several
            // values match, map iteration order decides which key is returned.
            Map entries = getTMALaunchInfoSp(AppbrandContext.getInst().getApplicationContext()).getAll();
            if (entries != null) {
                for (Object o : entries.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    AppBrandLogger.d(TAG, entry.getKey() + ": " + entry.getValue().toString());
                    if (TextUtils.equals(appId, entry.getValue().toString())) {
                        // 找到appid所属进程，根据进程获取到
                        return (String) entry.getKey();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no value matches or reading the store threw.
        return "";
    }

    public static SharedPreferences getTMALaunchClassInfoSp(Context context) {
        // Kept in a separate file from "appLaunchFlag", so class names and launch values under the
        // same app id do not overwrite each other.
        return context.getSharedPreferences("appLaunchClassFlag", Context.MODE_PRIVATE);
    }

    public static void saveLaunchClassFlag(@NonNull String appId, @NonNull String className) {
        getTMALaunchClassInfoSp(AppbrandContext.getInst().getApplicationContext()).edit().putString(appId, className).commit();
    }

    public static String getRunningClass(@NonNull String appId) {
        return getTMALaunchClassInfoSp(AppbrandContext.getInst().getApplicationContext()).getString(appId, "");
    }

    public static String getClassNameByAppid(@NonNull String appId) {
        try {
            // Same value-to-key scan as getProcessNameByAppid, but over the class-name store.
            Map entries = getTMALaunchClassInfoSp(AppbrandContext.getInst().getApplicationContext()).getAll();
            if (entries != null) {
                for (Object o : entries.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    AppBrandLogger.d(TAG, entry.getKey() + ": " + entry.getValue().toString());
                    if (TextUtils.equals(appId, entry.getValue().toString())) {
                        // 找到appid所属进程，根据进程获取到
                        return (String) entry.getKey();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
