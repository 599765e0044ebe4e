package com.ss.android.image;

/**
 * Which image pipeline the app runs on: the Fresco drawee views are fed by Picasso.
 */
public final class ImageConfig {
    private ImageConfig() {
    }

    /** Always true: every image goes through Picasso (see ImageLoader.init). */
    public static boolean usePicasso() {
        return true;
    }
}
