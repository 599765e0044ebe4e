// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {
    public enum ScaleType {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        FIT_START(ImageView.ScaleType.FIT_START),
        FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
        FIT_END(ImageView.ScaleType.FIT_END),
        CENTER(ImageView.ScaleType.CENTER),
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
        FOCUS_CROP(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }

        /** The platform scale type this one is drawn with. */
        public ImageView.ScaleType toImageViewScaleType() {
            return imageViewScaleType;
        }
    }
}
