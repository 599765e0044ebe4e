/*
 * Drives the height of the activity's animated panel from an integer value animator. On each
 * animation frame it writes the current value into the panel's layout height and asks for a new
 * layout.
 */
package com.ss.android.smallgame.game;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    ActivityHeightAnimatorListener(SGGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20905, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            // The cast requires the animator to produce Integer values. The layout params are
            // changed in place, which alone does not re-measure the view, so the requestLayout
            // call follows.
            this.activity.animatedPanel.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
            this.activity.animatedPanel.requestLayout();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20905, new Class[]{ValueAnimator.class}, Void.TYPE);
    }
}
