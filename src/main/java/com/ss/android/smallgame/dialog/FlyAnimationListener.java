/*
 * Finishes the fly animation started by GameDialogUtils.flyToView. When the animation ends, it
 * hides the source view and shows the target, so the moved view appears to become the target.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlyAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view that was animated. It ends up INVISIBLE rather than GONE, so it keeps its space in
     * the layout.
     */
    final View fromView;
    final View toView;

    FlyAnimationListener(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20375, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20375, new Class[]{Animation.class}, Void.TYPE);
        } else {
            // This only writes a debug log; neither view changes at start.
            Logger.d("hhx", "onAnimationStart");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20376, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20376, new Class[]{Animation.class}, Void.TYPE);
            return;
        }
        Logger.d("hhx", "onAnimationEnd");
        // The set was built with fill-after, so fromView would otherwise stay drawn at the target
        // spot. Hiding it leaves only toView showing there.
        fromView.setVisibility(View.INVISIBLE);
        toView.setVisibility(View.VISIBLE);
    }
}
