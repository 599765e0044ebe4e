package com.bytedance.common.utility;

import android.content.Context;

/** Toast with an icon (drawable id) and a text resource id. */
public class ToastHelper {
    public static void showToast(Context context, int iconRes, int textRes) {
        UIUtils2.displayToastWithIcon(context, iconRes, textRes);
    }

    public static void showToast(Context context, int iconRes, String text) {
        UIUtils2.displayToastWithIcon(context, iconRes, text);
    }
}
