package com.tt.miniapphost.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostDependManager;

import org.json.JSONObject;

/**
 * The user's yes/no per mini app for its use of location and camera (prefs permission_<appId>),
 * asked once through the host's dialog, or a plain one when the host has none.
 */
public class BrandPermissionUtils {

    public enum BrandPermission {
        LOCATION(11, "scope.userLocation", "获取你的地理位置"),
        CAMERA(12, "scope.camera", "使用你的摄像头");

        public final int id;
        public final String scope;
        public final String desc;

        BrandPermission(int id, String scope, String desc) {
            this.id = id;
            this.scope = scope;
            this.desc = desc;
        }

        static BrandPermission of(int id) {
            for (BrandPermission permission : values()) {
                if (permission.id == id) {
                    return permission;
                }
            }
            return null;
        }
    }

    private static SharedPreferences sp() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        String appId = appInfo == null ? "" : appInfo.appId;
        return context.getSharedPreferences("permission_" + appId, Context.MODE_PRIVATE);
    }

    private static String key(int id) {
        return String.valueOf(id);
    }

    /** The stored answer for a permission: true, false, or null when never asked. */
    public static Boolean getPermission(int id) {
        SharedPreferences sp = sp();
        return sp.contains(key(id)) ? sp.getBoolean(key(id), false) : null;
    }

    public static void setPermission(int id, boolean granted) {
        sp().edit().putBoolean(key(id), granted).apply();
    }

    /** {"errMsg":"<api>:fail auth deny"} */
    public static String makePermissionErrorMsg(String api, String permission) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", api + ":fail auth deny");
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void requestPermission(final Activity activity, final BrandPermission permission, final PermissionsResultAction action) {
        if (permission == null || action == null) {
            return;
        }
        SharedPreferences sp = sp();
        if (sp.contains(key(permission.id))) {
            if (sp.getBoolean(key(permission.id), false)) {
                action.onGranted();
            } else {
                action.onDenied(permission.scope);
            }
            return;
        }
        if (activity == null) {
            action.onDenied(permission.scope);
            return;
        }
        PermissionsResultAction remember = new PermissionsResultAction() {
            @Override
            public void onGranted() {
                setPermission(permission.id, true);
                action.onGranted();
            }

            @Override
            public void onDenied(String deniedPermission) {
                setPermission(permission.id, false);
                action.onDenied(permission.scope);
            }
        };
        // Callers ask from the API's thread; dialogs are built and shown on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = HostDependManager.getInst().showPermissionDialog(activity, permission.scope, remember);
                if (dialog == null) {
                    showDefaultDialog(activity, permission, remember);
                }
            }
        });
    }

    private static void showDefaultDialog(final Activity activity, final BrandPermission permission, final PermissionsResultAction action) {
        AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        String name = appInfo == null || appInfo.appName == null ? "" : appInfo.appName;
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(activity)
                .setTitle(name)
                .setMessage("申请" + permission.desc)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        action.onGranted();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        action.onDenied(permission.scope);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!answered[0]) {
                            answered[0] = true;
                            action.onDenied(permission.scope);
                        }
                    }
                })
                .show();
    }

    public abstract static class PermissionsResultAction {
        public abstract void onGranted();

        public abstract void onDenied(String permission);
    }
}
