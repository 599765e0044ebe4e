// Stand-in for com.handmark.pulltorefresh.library.internal.LoadingLayout (Android-PullToRefresh, the
// maker's fork, served by no registry): the header / footer view of a pull-to-refresh list, with the
// hooks its styles implement.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class LoadingLayout extends FrameLayout {
    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        pullToRefreshImpl();
    }

    public final void refreshing() {
        refreshingImpl();
    }

    public final void releaseToRefresh() {
        releaseToRefreshImpl();
    }

    public final void reset() {
        resetImpl();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();

    /** The plain layout of the ROTATE and FLIP styles: an empty header that shows no art. */
    public static class Simple extends LoadingLayout {
        public Simple(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
            super(context, mode, scrollDirection, attrs);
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
        }

        @Override
        protected void refreshingImpl() {
        }

        @Override
        protected void releaseToRefreshImpl() {
        }

        @Override
        protected void resetImpl() {
        }
    }
}
