/*
 * Drives redraws of a particle view from an infinitely repeating animator. Every repeat
 * invalidates the view, so its onDraw advances and paints all particles again; start and end only
 * write log lines. When a Robust patch is active for a method, PatchProxy routes the call to it
 * and the normal body is skipped.
 */
package com.ss.android.smallgame.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ParticleAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view to invalidate; it is also the owner that registers this listener on its animator.
     */
    final ParticleCircleView view;

    ParticleAnimatorListener(ParticleCircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
         if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20946, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20946, new Class[]{Animator.class}, Void.TYPE);
        } else {
            super.onAnimationRepeat(animation);
            // Each repeat acts as one animation frame. Without this invalidate the particles would
            // not move.
            view.invalidate();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20947, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20947, new Class[]{Animator.class}, Void.TYPE);
        } else {
            Logger.log("jdoe", "onAnimationEnd");
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20948, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20948, new Class[]{Animator.class}, Void.TYPE);
        } else {
            Logger.log("jdoe", "onAnimationStart");
        }
    }
}
