/*
 * Copies each animated scale value into the ScaleCircleIndicatorController that created it and
 * asks that controller to redraw, so the three dots pulse while the animator runs.
 */
package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectProxy;
    final ScaleCircleIndicatorController owner;

    ScaleUpdateListener(ScaleCircleIndicatorController controller) {
        this.owner = controller;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, redirectProxy, false, 22914, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, redirectProxy, false, 22914, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // The value is a Float because the animator is built with ofFloat; it runs from 0.5 to 1
        // and back to 0.5.
        this.owner.scale = ((Float) animation.getAnimatedValue()).floatValue();
        this.owner.postInvalidate();
    }
}
