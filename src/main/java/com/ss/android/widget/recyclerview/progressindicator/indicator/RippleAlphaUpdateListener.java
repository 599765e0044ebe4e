package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.ValueAnimator;

/**
 * Feeds the ripple's alpha and asks for a redraw.
 */
public class RippleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleIndicatorController owner;

    RippleAlphaUpdateListener(RippleIndicatorController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.alpha = (Integer) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
