package com.ss.android.newmedia;

import android.Manifest;
import android.app.Activity;

import com.ss.android.common.app.permission.PermissionsHelper;

/**
 * The application's permission hook: once the phone-state permission is granted, the device id
 * is loaded again.
 */
class PermissionHookImpl implements PermissionsHelper.PermissionHook {
    private final NewMediaApplication app;

    PermissionHookImpl(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public void onResult(Activity activity, String permission, boolean granted) {
        if (granted && Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            app.loadDeviceId();
        }
    }
}
