package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.ValueAnimator;

/**
 * Feeds the ripple's scale and asks for a redraw.
 */
public class RippleScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleIndicatorController owner;

    RippleScaleUpdateListener(RippleIndicatorController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scale = (Float) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
