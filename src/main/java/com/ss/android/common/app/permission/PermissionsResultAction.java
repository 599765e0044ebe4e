package com.ss.android.common.app.permission;

/** The answer to a permission request: onGranted once all are granted, else onDenied per refused one. */
public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public void onDenied(String permission) {
    }
}
