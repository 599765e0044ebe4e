/*
 * Wraps one MediaVideoEntity as a draft, stored under the serialized key videoDraft, and forwards
 * task id and type queries to it. Both queries return 0 when no video is set.
 */
package com.ss.android.videoupload.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MediaDraftEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("videoDraft")
    private MediaVideoEntity videoEntity;

    public MediaDraftEntity(MediaVideoEntity mediaVideoEntity) {
        this.videoEntity = mediaVideoEntity;
    }

    public MediaVideoEntity getVideoEntity() {
        return this.videoEntity;
    }

    public void setVideoEntity(MediaVideoEntity mediaVideoEntity) {
        this.videoEntity = mediaVideoEntity;
    }

    /**
     * Delegates to MediaVideoEntity.getTaskId, which assigns the current time in milliseconds as
     * the id when none is set yet. Reading the id through a draft can therefore set it on the
     * wrapped entity.
     */
    public long getTaskId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22366, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22366, new Class[0], Long.TYPE)).longValue() : this.videoEntity != null ? this.videoEntity.getTaskId() : 0;
    }

    /**
     * MediaVideoEntity implements getMediaType as a constant 1, so a draft holding one of those
     * reports 1, and a draft without a video reports 0.
     */
    public int getType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22367, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22367, new Class[0], Integer.TYPE)).intValue() : this.videoEntity != null ? this.videoEntity.getMediaType() : 0;
    }
}
