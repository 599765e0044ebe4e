/*
 * Fades the chooser's content view background in black, with the alpha following the animator's
 * current value.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackgroundFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;

    BackgroundFadeListener(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17840, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17840, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // The animated value must be a Float. It is scaled by 255 and halved, then truncated, so
        // 1.0 gives alpha 127 and 0.5 gives 63.
        this.activity.contentView.setBackgroundColor(Color.argb((int) (((Float) animation.getAnimatedValue()).floatValue() * 255.0f * 0.5f), 0, 0, 0));
    }
}
