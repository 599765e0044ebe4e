package com.bytedance.article.common.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Small drawing helpers shared by the feed views.
 */
public final class CommonUtils {
    private static ColorMatrixColorFilter grayscaleFilter;

    private CommonUtils() {
    }

    /** A colour filter that draws in grey (saturation 0); one shared instance. */
    public static synchronized ColorMatrixColorFilter getGrayscaleFilter() {
        if (grayscaleFilter == null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            grayscaleFilter = new ColorMatrixColorFilter(matrix);
        }
        return grayscaleFilter;
    }
}
