package com.ss.android.account.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimUtils {
    /**
     * A short left-right shake of the view, as for a wrong input.
     */
    public static ObjectAnimator createShakeAnimator(View view) {
        float d = view.getResources().getDisplayMetrics().density * 6;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -d, d, -d, d, -d / 2, d / 2, 0);
        animator.setDuration(500);
        return animator;
    }
}
