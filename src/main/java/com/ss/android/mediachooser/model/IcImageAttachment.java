package com.ss.android.mediachooser.model;

import com.google.gson.annotations.SerializedName;

/**
 * A picture of the web image search: its small (grid) and medium (sent) urls and size, as the
 * search answer lists them, and whether the user picked it.
 */
public class IcImageAttachment extends ImageAttachment {
    private static final long serialVersionUID = 1L;
    @SerializedName("small_img")
    public String small_img;
    @SerializedName("medium_img")
    public String medium_img;
    @SerializedName("width")
    public int img_width;
    @SerializedName("height")
    public int img_height;
    public transient boolean mIsSelect;

    public IcImageAttachment() {
        setCreateType(CREATE_TYPE_OTHER);
    }

    @Override
    public String getOriginImageUri() {
        String uri = super.getOriginImageUri();
        return uri != null ? uri : (medium_img != null ? medium_img : small_img);
    }

    @Override
    public String getAttachmentPath() {
        return getOriginImageUri();
    }

    @Override
    public int getWidth() {
        return super.getWidth() != 0 ? super.getWidth() : img_width;
    }

    @Override
    public int getHeight() {
        return super.getHeight() != 0 ? super.getHeight() : img_height;
    }

    /** Search pictures are the same when their small urls are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IcImageAttachment)) {
            return false;
        }
        String other = ((IcImageAttachment) o).small_img;
        return small_img == null ? other == null : small_img.equals(other);
    }

    @Override
    public int hashCode() {
        return small_img == null ? 0 : small_img.hashCode();
    }
}
