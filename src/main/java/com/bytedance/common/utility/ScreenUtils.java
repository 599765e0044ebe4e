package com.bytedance.common.utility;

import android.content.Context;

/** Screen measures. */
public class ScreenUtils {
    public static int getStatusBarHeight(Context context) {
        return UIUtils2.getStatusBarHeight(context);
    }
}
