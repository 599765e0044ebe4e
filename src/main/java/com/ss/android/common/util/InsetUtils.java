package com.ss.android.common.util;

import android.content.Context;

import com.bytedance.common.utility.UIUtils2;

/** Heights the system bars take from the screen. */
public class InsetUtils {
    /** Status bar height, plus the navigation bar when withNavigation. */
    public static int getInsetHeight(Context context, boolean withNavigation) {
        int h = UIUtils2.getStatusBarHeight(context);
        if (withNavigation && context != null) {
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) h += context.getResources().getDimensionPixelSize(id);
        }
        return h;
    }
}
