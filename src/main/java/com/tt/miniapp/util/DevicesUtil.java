package com.tt.miniapp.util;

import android.content.Context;
import android.os.Build;

/** Screen and device facts for the mini-app screens. */
public class DevicesUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getPixelRadio(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }
}
