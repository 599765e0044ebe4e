package com.ss.android.article.base.utils;

import android.view.View;

/**
 * View helpers of the article base.
 */
public class ViewUtils {
    private ViewUtils() {
    }

    /** The top of the view's hierarchy (the view itself while it is not attached to a parent). */
    public static View getRootView(View view) {
        return view == null ? null : view.getRootView();
    }
}
