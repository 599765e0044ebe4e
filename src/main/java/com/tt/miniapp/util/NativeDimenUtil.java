package com.tt.miniapp.util;

import android.content.Context;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;

/** Sizes for native views: dp to px, and the page's px (rpx-like, 750 wide) to screen px. */
public class NativeDimenUtil {

    public static int dip2px(Context context, float dp) {
        if (context == null) {
            context = AppbrandContext.getInst().getApplicationContext();
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** A length in page units (CSS px of the page's WebView) in screen pixels. */
    public static int convertRxToPx(double rx) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(rx * density);
    }

    static int webViewWidth() {
        return AppbrandApplicationImpl.getInst().getWebViewInnerWidth();
    }
}
