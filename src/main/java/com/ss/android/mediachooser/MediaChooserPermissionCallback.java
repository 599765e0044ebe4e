package com.ss.android.mediachooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.permission.PermissionResultCallback;

/**
 * Runs when the media permission result arrives. Media is queried only after it is granted; a
 * denial leaves the chooser unloaded.
 */
public class MediaChooserPermissionCallback extends PermissionResultCallback {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    MediaChooserPermissionCallback(MediaChooserFragment chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onGranted() {
        // When PatchProxy supports a redirect for this method, the redirect runs instead of the
        // body below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 17893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 17893, new Class[0], Void.TYPE);
            return;
        }
        int bucketType;
        int mediaChooserMode = this.chooser.mediaChooserConfig.getMediaChooserMode();
        // The mode picks the bucket that MediaLoadTask reads: 4 gives 4096 (MEDIA_ALL), 1 gives
        // 4098 (IMAGE_ALL) and 2 gives 4097 (VIDEO_ALL).
        if (mediaChooserMode == 4) {
            bucketType = 4096;
            this.chooser.actionBar.setTitle(R.string.media_chooser_title_all);
            if (this.chooser.showEastIcon) {
                this.chooser.actionBar.setIcTitle(this.chooser.getString(R.string.media_chooser_title_all));
            }
        } else if (mediaChooserMode == 1) {
            bucketType = 4098;
            this.chooser.actionBar.setTitle(R.string.media_chooser_title_image);
            if (this.chooser.showEastIcon) {
                this.chooser.actionBar.setIcTitle(this.chooser.getString(R.string.media_chooser_title_image));
            }
        } else if (mediaChooserMode == 2) {
            bucketType = 4097;
            this.chooser.actionBar.setTitle(R.string.media_chooser_title_video);
            if (this.chooser.showEastIcon) {
                this.chooser.actionBar.setIcTitle(this.chooser.getString(R.string.media_chooser_title_video));
            }
        } else {
            // Any other mode loads 4098 and keeps the current title.
            bucketType = 4098;
        }
        this.chooser.loadBucketMedia(bucketType);
        this.chooser.loadAlbumList();
    }

    @Override
    public void onDenied(String permission) {
    }
}
