/*
 * Runs after camera permission is granted. Outside multi-select, it first drops the current
 * selection. Unless updateMode is set, it then reloads the library-wide bucket for the configured
 * mode and the album list. Finally it inserts a new image row into MediaStore, stores that row's
 * Uri in the fragment's cameraUri and starts capture into it. A denial does nothing.
 */
package com.ss.android.mediachooser;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.ArrayList;
import java.util.Date;

public class CameraPermissionCallback extends PermissionResultCallback {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    /**
     * When true, the bucket reload and title change are skipped, and only the selection reset and
     * the capture take place.
     */
    final boolean updateMode;

    CameraPermissionCallback(MediaChooserFragment mediaChooserFragment, boolean updateMode) {
        this.chooser = mediaChooserFragment;
        this.updateMode = updateMode;
    }

    @Override
    public void onGranted() {
        int bucketType;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 17894, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 17894, new Class[0], Void.TYPE);
            return;
        }
        // Outside multi-select, each earlier pick is cleared from the attachment holder, the
        // synced selection, the selection UI and the album adapter before the camera opens.
        if (!this.chooser.mediaChooserConfig.isMultiSelect()) {
            this.chooser.attachmentHolder.clear();
            this.chooser.syncSelection(new ArrayList());
            this.chooser.updateSelectionUi(false);
            this.chooser.albumAdapter.notifyDataSetChanged();
        }
        if (!this.updateMode) {
            int mediaChooserMode = this.chooser.mediaChooserConfig.getMediaChooserMode();
            // Same mode mapping as the general permission callback: 4 is all media, 1 is images, 2
            // is videos. Any other mode loads IMAGE_ALL and leaves the title as it is.
            if (mediaChooserMode == 4) {
                bucketType = AlbumHelper.BUCKET_ID_MEDIA_ALL;
                this.chooser.actionBar.setTitle(R.string.media_chooser_title_all);
            } else if (mediaChooserMode == 1) {
                bucketType = AlbumHelper.BUCKET_ID_IMAGE_ALL;
                this.chooser.actionBar.setTitle(R.string.media_chooser_title_image);
            } else if (mediaChooserMode == 2) {
                bucketType = AlbumHelper.BUCKET_ID_VIDEO_ALL;
                this.chooser.actionBar.setTitle(R.string.media_chooser_title_video);
            } else {
                bucketType = AlbumHelper.BUCKET_ID_IMAGE_ALL;
            }
            this.chooser.loadBucketMedia(bucketType);
            this.chooser.loadAlbumList();
        }
        // The row title is the current time formatted by the fragment's shared dateFormat, with
        // ".jpg" appended. datetaken reads currentTimeMillis a second time, so the two values can
        // differ by a few milliseconds.
        String format = MediaChooserFragment.dateFormat.format(new Date(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        sb.append(format).append(".jpg");
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", sb.toString());
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        // The Uri returned for the new row is kept on the fragment and handed to the capture
        // request below, which uses request code 1.
        this.chooser.cameraUri = this.chooser.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // The camera directory is prepared after the MediaStore row exists and before the capture
        // is launched.
        this.chooser.ensureCameraDir();
        MediaPreviewLauncher.getInstance().captureImage(this.chooser, 1, this.chooser.cameraUri);
    }

    /**
     * A denial gives no feedback and loads nothing.
     */
    @Override
    public void onDenied(String permission) {
    }
}
