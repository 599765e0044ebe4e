package com.bytedance.common.compat;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View calls that differ between platform versions. */
public class ViewCompatHelper {
    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
