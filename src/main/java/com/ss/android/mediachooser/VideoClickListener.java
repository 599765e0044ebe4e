/*
 * Handles a click on a video cell of MediaGridAdapter2. It reports the cell's position only when
 * the video may be selected under the adapter's config and its file passes the validity check.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.album.AlbumHelper;

public class VideoClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaGridAdapter2.VideoViewHolder holder;
    final AlbumHelper.VideoInfo videoInfo;
    final int position;

    VideoClickListener(MediaGridAdapter2.VideoViewHolder holder, AlbumHelper.VideoInfo videoInfo, int position) {
        this.holder = holder;
        this.videoInfo = videoInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17794, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17794, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A video rejected by checkVideoSelectable stops here, with no toast from this method.
        if (AlbumHelper.checkVideoSelectable(view.getContext(), this.holder.adapter.config, this.videoInfo, true)) {
            // A selectable video whose file fails the validity check shows a video-unavailable
            // toast instead of reporting the click.
            if (AlbumHelper.isVideoFileValid(this.videoInfo.getVideoPath())) {
                this.holder.adapter.listener.onPositionClicked(this.position);
            } else {
                ToastUtils.showToast(view.getContext(), R.string.video_unavailable);
            }
        }
    }
}
