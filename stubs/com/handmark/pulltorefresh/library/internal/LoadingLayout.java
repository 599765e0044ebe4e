// Stand-in for com.handmark.pulltorefresh.library.internal.LoadingLayout (Android-PullToRefresh, the
// maker's fork, served by no registry): the header / footer view of a pull-to-refresh list. Nothing
// in the app pulls a list, so no pull state reaches the header.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class LoadingLayout extends FrameLayout {
    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
    }

    /** The plain layout of the ROTATE and FLIP styles: an empty header that shows no art. */
    public static class Simple extends LoadingLayout {
        public Simple(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
            super(context, mode, scrollDirection, attrs);
        }
    }
}
