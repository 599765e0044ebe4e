package com.ss.android.common.app.permission;

import android.app.Activity;

/** Holds the app's permission hook (told about each request and its outcome). */
public class PermissionsHelper {
    private static volatile PermissionHook sHook;

    public interface PermissionHook {
        default void onRequest(Activity activity, String[] permissions) {
        }

        default void onResult(Activity activity, String permission, boolean granted) {
        }
    }

    public static void setPermissionHook(PermissionHook hook) {
        sHook = hook;
    }

    public static PermissionHook getPermissionHook() {
        return sHook;
    }
}
