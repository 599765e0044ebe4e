/*
 * Receives the answer to the runtime permission request made in AbsSplashActivity.onResume and
 * resumes the splash flow after both a grant and a denial. Each outcome loads the device id when
 * phone-state was requested and is held, reports request_permission with the current permission
 * state, and then calls owner.proceedAfterPermissions.
 */
package com.ss.android.newmedia.activity;

import android.app.Activity;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.permission.PermissionsManager;
import com.ss.android.common.app.permission.PermissionRequestCallback;
import com.ss.android.newmedia.NewMediaApplication;

import java.util.List;

public class PermissionResultCallback extends PermissionRequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In the call from onResume, owner and activity are the same instance, and permissions is the
     * list of missing permissions that was requested.
     */
    final AbsSplashActivity owner;
    final List permissions;
    final Activity activity;

    PermissionResultCallback(AbsSplashActivity owner, List permissions, Activity activity) {
        this.owner = owner;
        this.permissions = permissions;
        this.activity = activity;
    }


    @Override
    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18788, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18788, new Class[0], Void.TYPE);
            return;
        }
        Logger.debug("AbsSplashActivity", "onGranted");
        // A grant loads the device id whenever phone-state was in the request, without checking
        // its state again.
        if (permissions.contains(android.Manifest.permission.READ_PHONE_STATE)) {
            ((NewMediaApplication) activity.getApplication()).loadDeviceId();
        }
        AbsSplashActivity.reportGrantedPermissions(activity, permissions);
        owner.proceedAfterPermissions();
    }

    @Override
    public void onDenied(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 18789, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 18789, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Logger.debug("AbsSplashActivity", "onDenied: " + s);
        // A denial loads the device id only if phone-state was requested and is actually held.
        if (permissions.contains(android.Manifest.permission.READ_PHONE_STATE) && PermissionsManager.getInstance().hasPermission(activity, android.Manifest.permission.READ_PHONE_STATE)) {
            ((NewMediaApplication) activity.getApplication()).loadDeviceId();
        }
        AbsSplashActivity.reportGrantedPermissions(activity, permissions);
        owner.proceedAfterPermissions();
    }
}
