/*
 * Starts a second scale animation on the selection-count badge when the first one ends. The
 * fragment uses this to build a two-step pop, growing to 1.3 and then settling to 1.0.
 */
package com.ss.android.mediachooser.image;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChainedAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect patchRedirect;
    final ScaleAnimation nextAnimation;
    final ImagePreviewFragment owner;

    ChainedAnimationListener(ImagePreviewFragment owner, ScaleAnimation nextAnimation) {
        this.owner = owner;
        this.nextAnimation = nextAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, 18095, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, 18095, new Class[]{Animation.class}, Void.TYPE);
        } else {
            // The chain works only because this listener is attached to the first animation.
            // Starting the next one here replaces the finished one on the badge.
            this.owner.selectCountText.startAnimation(this.nextAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
