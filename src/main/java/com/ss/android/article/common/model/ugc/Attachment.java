/*
 * Contract for a serializable media item attached to a post: its kind, its pixel width and height,
 * how it was created, and a path; VideoCompatibleAttachment implements it for video.
 */
package com.ss.android.article.common.model.ugc;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Attachment extends Serializable {
    public static final int ATTACHMENT_IMAGE_TYPE = 1;
    public static final int ATTACHMENT_VIDEO_TYPE = 2;


    /**
     * Source-retained marker for the ATTACHMENT_*_TYPE values; the compiler drops it, so nothing
     * enforces it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AttachmentType {}

    String CREATE_TYPE_LOCALFILE = "localfile";
    String CREATE_TYPE_SHOOTING = "shooting";
    String CREATE_TYPE_SHARE = "share";
    String CREATE_TYPE_OTHER = "other";

    @Retention(RetentionPolicy.SOURCE)
    @interface CreateType {}

    public static final long serialVersionUID = -6884343021017173501L;


    @AttachmentType int getAttachmentType();

    int getWidth();
    int getHeight();

    String getCreateType();

    String getAttachmentPath();
}
