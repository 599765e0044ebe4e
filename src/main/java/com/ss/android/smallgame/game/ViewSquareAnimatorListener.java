/*
 * Resizes the activity's head view on each frame of a float value animator, keeping its width and
 * height equal.
 */
package com.ss.android.smallgame.game;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSquareAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    ViewSquareAnimatorListener(SGGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20906, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            // The animator must produce Float values. The side length is truncated, not rounded,
            // so 48.9 gives a 48 by 48 view.
            float sideLength = ((Float) animation.getAnimatedValue()).floatValue();
            ViewGroup.LayoutParams lpHead = this.activity.headView.getLayoutParams();
            lpHead.height = (int) sideLength;
            lpHead.width = (int) sideLength;
            // Setting the params back on the view is what schedules a new layout with the changed
            // size.
            this.activity.headView.setLayoutParams(lpHead);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20906, new Class[]{ValueAnimator.class}, Void.TYPE);
    }
}
