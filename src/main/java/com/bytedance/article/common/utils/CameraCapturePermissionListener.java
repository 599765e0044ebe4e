/*
 * Runs the camera-capture step once permissions are granted. It first checks that external storage
 * is mounted and makes sure the target directory exists. It then sends an image-capture intent
 * that writes the photo to imageDirectory/imageFileName. The result returns through the fragment
 * when one was given, otherwise through the activity, under the stored request code. Each failure
 * ends in a toast on the activity, and a denial does nothing.
 */
package com.bytedance.article.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.R;
import com.ss.android.common.app.permission.PermissionsResultAction;

import java.io.File;

public final class CameraCapturePermissionListener extends PermissionsResultAction {
    public static ChangeQuickRedirect quickRedirect;

    final Activity activity;
    final String imageDirectory;
    final String imageFileName;
    final Fragment fragment;
    final int requestCode;

    /**
     * Built by TtCommonUtils.captureImageWithPermission, which requests CAMERA and
     * WRITE_EXTERNAL_STORAGE first. fragment may be null, but activity may not, since it shows
     * every toast and is the fallback launcher.
     */
    CameraCapturePermissionListener(Activity activity, String imageDirectory, String imageFileName, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.imageDirectory = imageDirectory;
        this.imageFileName = imageFileName;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 638, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 638, new Class[0], Void.TYPE);
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Without mounted external storage there is nowhere to write the capture file, so no
            // intent is sent.
            UIUtils2.displayToastWithIcon(this.activity, R.drawable.toast_fail_icon, R.string.sdcard_unavailable);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File file = new File(this.imageDirectory);
            // Creates any missing parent directories so the capture file has a place to go; the
            // result of mkdirs is not checked.
            if (!file.exists()) {
                file.mkdirs();
            }

            File imageFile = new File(file, this.imageFileName);
            // The "output" extra makes the camera app write the full-size image to this file URI,
            // so the caller reads the photo from the file rather than from the result intent.
            intent.putExtra("output", Uri.fromFile(imageFile));

            try {
                // A non-null fragment receives the result in its own onActivityResult; otherwise
                // the activity does.
                if (this.fragment != null) {
                    this.fragment.startActivityForResult(intent, this.requestCode);
                } else {
                    this.activity.startActivityForResult(intent, this.requestCode);
                }
            } catch (Exception e) {
                UIUtils2.displayToastWithIcon(this.activity, R.drawable.toast_fail_icon, R.string.open_camera_failed);
            }

        }
    }

    /**
     * A denied permission is ignored: there is no toast and no result callback.
     */
    @Override
    public void onDenied(String permission) {
    }
}
