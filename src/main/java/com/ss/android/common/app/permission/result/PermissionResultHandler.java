package com.ss.android.common.app.permission.result;

/** A screen that receives permission results. */
public interface PermissionResultHandler {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
