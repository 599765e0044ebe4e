/*
 * Sets the chooser's black backdrop from either the animation's progress or the bottom view's
 * current position.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlideBackgroundListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;
    /**
     * When true, the animated value is used as is. When false, it is inverted, so the backdrop
     * fades out as the value rises.
     */
    final boolean forward;
    final boolean useTopOffset;

    SlideBackgroundListener(MediaChooserActivity activity, boolean forward, boolean useTopOffset) {
        this.activity = activity;
        this.forward = forward;
        this.useTopOffset = useTopOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17843, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17843, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        float offset;
        if (this.forward) {
            offset = ((Float) animation.getAnimatedValue()).floatValue();
        } else {
            offset = 1.0f - ((Float) animation.getAnimatedValue()).floatValue();
        }
        // When set, the animated value is ignored and the offset follows the bottom view. For
        // example, top 200 of height 800 gives an offset of 0.75 and alpha 95.
        if (this.useTopOffset) {
            offset = 1.0f - ((((float) this.activity.bottomView.getTop()) * 1.0f) / ((float) this.activity.bottomView.getHeight()));
        }
        // An offset of 1 gives alpha 127, and 0 gives alpha 0.
        this.activity.contentView.setBackgroundColor(Color.argb((int) (255.0f * offset * 0.5f), 0, 0, 0));
    }
}
