// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Chris Banes' Android-PullToRefresh,
// the maker's fork, served by no registry): only the app-wide loading-layout factory the app sets at
// start, and the enums it passes; no screen of the app shows a pull-to-refresh view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase {
    private static LoadingLayoutFactory sLoadingLayoutFactory;

    /** Makes the header / footer loading layouts of every pull-to-refresh view. */
    public interface LoadingLayoutFactory {
        LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray typedArray);
    }

    public static void setAnimationStyle(LoadingLayoutFactory factory) {
        sLoadingLayoutFactory = factory;
    }

    public static LoadingLayoutFactory getAnimationStyleFactory() {
        return sLoadingLayoutFactory;
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum AnimationStyle {
        ROTATE, FLIP;

        public LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
            return new LoadingLayout.Simple(context, mode, orientation, attrs);
        }
    }
}
