/*
 * Opens the system content picker for an image once storage permission is granted. The choice
 * returns to the fragment if one was given, or else to the activity, under the stored request
 * code. It shows a toast and stops when external storage is not mounted, and shows another toast
 * if the picker cannot be started; a denial is ignored.
 */
package com.bytedance.article.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.R;
import com.ss.android.common.app.permission.PermissionsResultAction;

public final class ImagePickPermissionListener extends PermissionsResultAction {

    public static ChangeQuickRedirect quickRedirect;

    final Activity activity;
    final Fragment fragment;
    final int requestCode;

    ImagePickPermissionListener(Activity activity, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 637, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 637, new Class[0], Void.TYPE);
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            UIUtils2.displayToastWithIcon(this.activity, R.drawable.toast_fail_icon, R.string.sdcard_unavailable);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");

            try {
                // Routing through the fragment keeps the result in that fragment's
                // onActivityResult; activity must be non-null when fragment is null.
                if (this.fragment != null) {
                    this.fragment.startActivityForResult(intent, this.requestCode);
                } else {
                    this.activity.startActivityForResult(intent, this.requestCode);
                }
            } catch (Exception e) {
                // Any exception from starting the picker is reported only as a toast.
                UIUtils2.displayToastWithIcon(this.activity, R.drawable.toast_fail_icon, R.string.pick_image_failed);
            }

        }
    }

    /**
     * Denial produces no toast and no result callback.
     */
    @Override
    public void onDenied(String permission) {
    }
}
