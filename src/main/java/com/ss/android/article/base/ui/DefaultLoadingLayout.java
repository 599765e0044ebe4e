package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * The app's default pull-to-refresh header: one line of text that follows the pull state
 * (pull, release, refreshing).
 */
public class DefaultLoadingLayout extends LoadingLayout {
    protected final TextView label;

    public DefaultLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context, mode, orientation, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        resetImpl();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return 0;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
    }

    @Override
    protected void pullToRefreshImpl() {
        label.setText("下拉刷新");
    }

    @Override
    protected void refreshingImpl() {
        label.setText("正在刷新…");
    }

    @Override
    protected void releaseToRefreshImpl() {
        label.setText("松开刷新");
    }

    @Override
    protected void resetImpl() {
        label.setText("下拉刷新");
    }
}
