package com.tt.miniapphost.util;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 清理storage配置
 */
public class StorageCleaner {

    /**
     * Per-app storage file name: appId "abc" gives "tma_storage_abc".
     */
    private static final String SP_FILE_PREFIX = "tma_storage_";

    private static String getStorageFileName(String appid) {
        return SP_FILE_PREFIX + appid;
    }


    /**
     * 删除指定小程序的Storage相关配置
     *
     * @param context 上下文
     * @param appId   小程序的appId
     */
    public static void cleanStorageInfo(@NonNull Context context, String appId) {
        // commit() writes synchronously, so the file is already cleared when this returns.
        context.getSharedPreferences(getStorageFileName(appId), Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 清理权限缓存配置
     *
     * @param context 上下文
     * @param appId   小程序
     */
    public static void cleanPermissionConfig(@NonNull Context context, String appId) {
        context.getSharedPreferences(getPermissionSpName(appId), Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 清理一次性启动数据
     *
     * @param context 上下文
     */
    public static void cleanLaunchConfig(@NonNull Context context) {
        // Clears every key in one shared file that is not tied to any appId.
        context.getSharedPreferences("tma_launch_config", Context.MODE_PRIVATE).edit().clear().commit();
    }


    /**
     * 根据业务逻辑获得对应的SharedPreference key
     *
     * @param appId {@link String} 小程序id
     * @return SharedPreference key({@link String})
     */
    private static String getPermissionSpName(String appId) {
        // AppId "abc" maps to "permission_abc", with no "tma_" prefix, unlike the storage files.
        return "permission_" + appId;
    }

    /**
     * 清理所有的session数据
     *
     * @param context 上下文
     */
    public static void cleanAllSession(@NonNull Context context) {
        context.getSharedPreferences("TmaSession", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 清空cookie信息
     *
     * @param context 上下文
     */
    public static void cleanCookie(@NonNull Context context) {
        context.getSharedPreferences("MiniAppCookiePersistence", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
