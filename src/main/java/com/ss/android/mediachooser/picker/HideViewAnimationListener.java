/*
 * Hides the host fragment's count badge once an animation finishes. An instance is set as an
 * animation's listener, and only its end callback acts, setting the badge to GONE; the start and
 * repeat callbacks do nothing.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideViewAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment's countBadge field is read when the animation ends, not when this listener is
     * built.
     */
    final ImageSearchFragment host;

    HideViewAnimationListener(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (PatchProxy.isSupport(new Object[]{anim}, this, changeQuickRedirect, false, 18038, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{anim}, this, changeQuickRedirect, false, 18038, new Class[]{Animation.class}, Void.TYPE);
        } else {
            // Hiding here rather than before the animation keeps the badge on
            // screen until the animation has played out.
            UIUtils2.setVisibility(this.host.countBadge, View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
