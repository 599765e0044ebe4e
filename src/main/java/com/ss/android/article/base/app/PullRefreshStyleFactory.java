/*
 * Creates pull-to-refresh loading layouts by the same animationStyle rules as
 * PullLoadingLayoutFactory: 0 gives ROTATE, 1 gives FLIP, 3 gives AlternateLoadingLayout, and
 * anything else gives DefaultLoadingLayout. BaseApplication.setupPullToRefreshStyle installs it as
 * the global style.
 */
package com.ss.android.article.base.app;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.ui.AlternateLoadingLayout;
import com.ss.android.article.base.ui.DefaultLoadingLayout;

public class PullRefreshStyleFactory implements PullToRefreshBase.LoadingLayoutFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseApplication app;

    PullRefreshStyleFactory(BaseApplication baseApplication) {
        this.app = baseApplication;
    }

    @Override
    public LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation orientation, TypedArray typedArray) {
        if (PatchProxy.isSupport(new Object[]{context, mode, orientation, typedArray}, this, changeQuickRedirect, false, 8906,
                new Class[]{Context.class, PullToRefreshBase.Mode.class, PullToRefreshBase.Orientation.class,
                TypedArray.class}, LoadingLayout.class)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[]{context, mode, orientation, typedArray}, this,
                    changeQuickRedirect, false, 8906,
                    new Class[]{Context.class, PullToRefreshBase.Mode.class, PullToRefreshBase.Orientation.class,
                    TypedArray.class}, LoadingLayout.class);
        }
        // A null typedArray and an unset attribute both yield 2, so neither reaches the cases that
        // use the array's own style.
        switch (typedArray != null ? typedArray.getInteger(AppResourceIds.Styleable.PullToRefresh_animationStyle, 2) : 2) {
            case 0:
                return PullToRefreshBase.AnimationStyle.ROTATE.createLoadingLayout(context, mode, orientation, typedArray);
            case 1:
                return PullToRefreshBase.AnimationStyle.FLIP.createLoadingLayout(context, mode, orientation, typedArray);
            // Only the value 3 selects the alternate layout; for example a value of 4 falls to the
            // default.
            case 3:
                return new AlternateLoadingLayout(context, mode, orientation, typedArray);
            default:
                // The default layout also covers the explicit value 2.
                return new DefaultLoadingLayout(context, mode, orientation, typedArray);
        }
    }
}
