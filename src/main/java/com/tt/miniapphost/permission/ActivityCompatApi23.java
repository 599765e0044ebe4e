package com.tt.miniapphost.permission;

import android.annotation.TargetApi;
import android.app.Activity;

/** The API 23 permission calls of Activity. */
@TargetApi(23)
class ActivityCompatApi23 {
    static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
