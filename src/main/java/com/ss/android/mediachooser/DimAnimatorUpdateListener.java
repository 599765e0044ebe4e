/*
 * Drives the dimmed backdrop behind the album list. On each animator frame, the animated Float
 * becomes the alpha of a black background on albumListContainer. The alpha rises while the list is
 * showing and falls while it is hiding. The animator must produce Float values, or the cast
 * throws.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DimAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    final boolean showing;

    DimAnimatorUpdateListener(MediaChooserFragment mediaChooserFragment, boolean showing) {
        this.chooser = mediaChooserFragment;
        this.showing = showing;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue;
        if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, patchRedirect, false, 17896, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, patchRedirect, false, 17896, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // When showing, the value is used as is; when hiding, it is mirrored as 1 minus the value.
        // Alpha is value × 255 × 0.4, so a showing value of 0.5 gives (int) 51.0 = 51, and a value
        // of 1 gives 102, the darkest dim at 40% black.
        if (this.showing) {
            floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        } else {
            floatValue = 1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue();
        }
        this.chooser.albumListContainer.setBackgroundColor(Color.argb((int) (floatValue * 255.0f * 0.4f), 0, 0, 0));
    }
}
