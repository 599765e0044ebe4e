package com.ss.android.mediachooser.model;

import com.ss.android.article.common.model.ugc.VideoCompatibleAttachment;
import com.ss.android.mediachooser.album.AlbumHelper;

/**
 * A chosen video of the device's gallery.
 */
public class VideoAttachment extends VideoCompatibleAttachment {
    private static final long serialVersionUID = 1L;

    public VideoAttachment() {
    }

    /** A video attachment for a gallery video: its path, cover (thumbnail), duration and size. */
    public static VideoAttachment createVideoAttachment(AlbumHelper.VideoInfo videoInfo) {
        VideoAttachment attachment = new VideoAttachment();
        if (videoInfo == null) {
            return attachment;
        }
        attachment.setVideoPath(videoInfo.getVideoPath());
        attachment.setCoverPath(videoInfo.getThumbImagePath());
        attachment.setDuration(videoInfo.getDuration());
        attachment.setWidth(videoInfo.getWidth());
        attachment.setHeight(videoInfo.getHeight());
        attachment.setCreateType(CREATE_TYPE_LOCALFILE);
        return attachment;
    }
}
