/*
 * Feeds one ball's vertical offset from a running animator into a ThreeBallBounceController and
 * asks it to redraw; one instance is made per ball, and index picks which entry of the
 * controller's offsets array it writes.
 */
package com.ss.android.widget.recyclerview.progressindicator.indicator;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectProxy;
    final ThreeBallBounceController owner;
    final int index;

    BounceUpdateListener(ThreeBallBounceController controller, int i) {
        this.owner = controller;
        this.index = i;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, redirectProxy, false, 22911, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, redirectProxy, false, 22911, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // The animator is built with ofFloat, so the value is a Float; draw uses it directly as
        // that ball's center y.
        this.owner.offsets[this.index] = ((Float) animation.getAnimatedValue()).floatValue();
        this.owner.postInvalidate();
    }
}
