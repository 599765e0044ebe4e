package com.tt.miniapp.util;

import android.view.View;
import android.view.ViewGroup;

import com.tt.miniapphost.AppbrandContext;

/** View helpers of the mini-app screens. */
public class UIUtils {

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static int dp2px(float dp) {
        return (int) (dp * AppbrandContext.getInst().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
