/*
 * Moves the SimpleSlidingTab bar sideways to each value of the slide animator that
 * updateIndicatorPosition starts.
 */
package com.ss.android.widget.tab;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndicatorTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectProxy;
    final SimpleSlidingTab tab;

    IndicatorTranslationListener(SimpleSlidingTab tab) {
        this.tab = tab;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, redirectProxy, false, 22993, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, redirectProxy, false, 22993, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // The animator is built with ofInt, so the value is an Integer in pixels; setting
        // translationX moves the bar without a new layout pass.
        this.tab.indicator.setTranslationX((float) ((Integer) animation.getAnimatedValue()).intValue());
    }
}
