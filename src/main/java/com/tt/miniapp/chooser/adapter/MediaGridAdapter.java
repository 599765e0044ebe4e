package com.tt.miniapp.chooser.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.tt.miniapp.chooser.PickerConfig;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapphost.AppBrandLogger;

import java.io.File;

/** Opens the camera for a photo or a video, written to the mini app's temp folder. */
public class MediaGridAdapter {

    private static Uri uriFor(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".miniapp.fileprovider", file);
    }

    public static void openCamera(Activity activity, int requestCode) {
        File file = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + ".jpg");
        PickerConfig.currentCameraPhotoPath = file.getAbsolutePath();
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), file, requestCode);
    }

    public static void openVideoCap(Activity activity, int requestCode) {
        File file = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + ".mp4");
        PickerConfig.currentCamerVideoPath = file.getAbsolutePath();
        start(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), file, requestCode);
    }

    private static void start(Activity activity, Intent intent, File file, int requestCode) {
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            AppBrandLogger.e("MediaGridAdapter", "camera", e);
        }
    }
}
