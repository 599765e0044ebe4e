package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The alternate pull-to-refresh header (animationStyle 3): the default header.
 */
public class AlternateLoadingLayout extends DefaultLoadingLayout {
    public AlternateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context, mode, orientation, attrs);
    }
}
