/*
 * Chains two animations on the host fragment's count badge. When the animation it listens to ends,
 * it starts the stored scale animation on countBadge. The start and repeat callbacks do nothing,
 * so the second animation begins only after the first has finished.
 */
package com.ss.android.mediachooser.picker;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StartAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by the caller and only started here; this listener does not configure it.
     */
    final ScaleAnimation animation;
    final ImageSearchFragment host;

    StartAnimationListener(ImageSearchFragment fragment, ScaleAnimation scaleAnimation) {
        this.host = fragment;
        this.animation = scaleAnimation;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (PatchProxy.isSupport(new Object[]{anim}, this, changeQuickRedirect, false, 18037, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{anim}, this, changeQuickRedirect, false, 18037, new Class[]{Animation.class}, Void.TYPE);
        } else {
            this.host.countBadge.startAnimation(this.animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
