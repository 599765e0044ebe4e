/*
 * Runs after the requested permission is granted. It picks the library-wide bucket for the
 * configured chooser mode and sets the action bar title to match. When showEastIcon is set, it
 * also sets the icon title. It then starts loading that bucket's media and the album list. A
 * denial is ignored, so nothing loads.
 */
package com.ss.android.mediachooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.mediachooser.album.AlbumHelper;

public class MediaChooserPermissionCallback extends PermissionResultCallback {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    MediaChooserPermissionCallback(MediaChooserFragment chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onGranted() {
        // When PatchProxy.isSupport reports a handler on patchRedirect for this method,
        // accessDispatch runs that handler instead, and no bucket or title is set.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 17893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 17893, new Class[0], Void.TYPE);
            return;
        }
        int bucketType;
        int mediaChooserMode = this.chooser.mediaChooserConfig.getMediaChooserMode();
        // The mode picks the bucket that MediaLoadTask reads: 4 gives MEDIA_ALL, 1 gives IMAGE_ALL
        // and 2 gives VIDEO_ALL.
        if (mediaChooserMode == 4) {
            bucketType = AlbumHelper.BUCKET_ID_MEDIA_ALL;
            this.chooser.actionBar.setTitle(R.string.media_chooser_title_all);
            // setIcTitle takes text rather than a resource id, so the same title string is
            // resolved through getString first.
            if (this.chooser.showEastIcon) {
                this.chooser.actionBar.setIcTitle(this.chooser.getString(R.string.media_chooser_title_all));
            }
        } else if (mediaChooserMode == 1) {
            bucketType = AlbumHelper.BUCKET_ID_IMAGE_ALL;
            this.chooser.actionBar.setTitle(R.string.media_chooser_title_image);
            if (this.chooser.showEastIcon) {
                this.chooser.actionBar.setIcTitle(this.chooser.getString(R.string.media_chooser_title_image));
            }
        } else if (mediaChooserMode == 2) {
            bucketType = AlbumHelper.BUCKET_ID_VIDEO_ALL;
            this.chooser.actionBar.setTitle(R.string.media_chooser_title_video);
            if (this.chooser.showEastIcon) {
                this.chooser.actionBar.setIcTitle(this.chooser.getString(R.string.media_chooser_title_video));
            }
        } else {
            // Any other mode loads IMAGE_ALL and keeps the current title.
            bucketType = AlbumHelper.BUCKET_ID_IMAGE_ALL;
        }
        // The bucket id chosen above is handed to loadBucketMedia. The album list load is started
        // after it.
        this.chooser.loadBucketMedia(bucketType);
        this.chooser.loadAlbumList();
    }

    @Override
    public void onDenied(String permission) {
    }
}
