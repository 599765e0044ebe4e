package com.tt.miniapphost.permission;

/** Answer to a runtime-permission request: all granted, or the first one denied. */
public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
