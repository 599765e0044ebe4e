package com.tt.miniapphost.image;

/** How the host should load an image into a view (size and placeholder); empty means as is. */
public class ImageConfig {
    public int width;
    public int height;
    /** centerCrop, centerInside or fitCenter; anything else loads the image as it is. */
    public String scaleType;
    public int placeholderResId;
    public boolean circle;
}
