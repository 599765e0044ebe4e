/*
 * Fits an image's display size into a layout: widths above a fixed pixel limit are scaled down
 * with the height kept in proportion, and the caller's LayoutParams object is filled in and handed
 * back.
 */
package com.ss.android.im.richcontent;

import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.app.AppContextHolder;

/**
 * Function：图片尺寸调整工具类
 */

public class ImageCropUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    //程序表现中最长边的最长长度为150dp
    private static final int LONG_DP = 150;

    //程序表现中最长边的最短长度为66dp
    private static final int SHORT_DP = 66;

    //程序表现中最长边的最长长度，在绘制时使用的用px为单位的值
    private final static int LONG_PX = (int) UIUtils2.dpToPx(AppContextHolder.getAppContext(), LONG_DP);

    //程序表现中最长边的最短长度，在绘制时使用的用px为单位的值
    private final static int SHORT_PX = (int) UIUtils2.dpToPx(AppContextHolder.getAppContext(), SHORT_DP);

    /**
     * The pixel limits are computed from dp once, when the class loads, using the application
     * context, so that context must be set before the first call. Only width is tested: with
     * LONG_PX at 300 (150dp at density 2), a 600x400 image becomes 300x200, while 200x900 passes
     * through unchanged.
     */
    public static ViewGroup.LayoutParams cropImage(ViewGroup.LayoutParams params, int imgW, int imgH) {
        if (imgW > LONG_PX) {
            imgH = (int) (imgH * 1.0 / imgW * LONG_PX);
            imgW = LONG_PX;
        }
        params.width = imgW;
        params.height = imgH;
        return params;
    }
}
