package com.ss.android.mediachooser.model;

import com.ss.android.article.common.model.ugc.Attachment;

/**
 * A chosen picture: its uri (a local path or a web url), its size and how it was made.
 */
public class ImageAttachment implements Attachment {
    private static final long serialVersionUID = 1L;
    private String originImageUri;
    private int width;
    private int height;
    private String createType = CREATE_TYPE_LOCALFILE;

    public ImageAttachment() {
    }

    public ImageAttachment(String originImageUri, int width, int height) {
        this.originImageUri = originImageUri;
        this.width = width;
        this.height = height;
    }

    public String getOriginImageUri() {
        return originImageUri;
    }

    public void setOriginImageUri(String originImageUri) {
        this.originImageUri = originImageUri;
    }

    @Override
    public int getAttachmentType() {
        return ATTACHMENT_IMAGE_TYPE;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    @Override
    public String getAttachmentPath() {
        return originImageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageAttachment)) {
            return false;
        }
        String other = ((ImageAttachment) o).originImageUri;
        return originImageUri == null ? other == null : originImageUri.equals(other);
    }

    @Override
    public int hashCode() {
        return originImageUri == null ? 0 : originImageUri.hashCode();
    }
}
