/*
 * Marks a MediaChooserActivity as animating while an animation runs, then finishes the activity
 * once the animation ends, so finishing waits for the exit animation to complete.
 */
package com.ss.android.mediachooser;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityFinishListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;

    ActivityFinishListener(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17841, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17841, new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        // The flag stays true until onAnimationEnd clears it.
        this.activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17842, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17842, new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        // The flag is cleared before finish() so it is false once the activity is finishing.
        // Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation
        // still finishes the activity.
        this.activity.animating = false;
        this.activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
