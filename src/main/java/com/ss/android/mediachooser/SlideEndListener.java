/*
 * When a slide animation ends, releases the activity's ready latch and, if asked, has the free
 * fragment submit its search again.
 */
package com.ss.android.mediachooser;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlideEndListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;
    final boolean refresh;

    SlideEndListener(MediaChooserActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17844, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17844, new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        // Counting down here means code waiting on the latch resumes only after the slide has
        // finished. This happens even when no refresh is requested.
        this.activity.readyLatch.countDown();
        // Skipped when freeFragment is null, so the refresh is dropped if that fragment doesn't
        // exist yet.
        if (this.activity.freeFragment != null && this.refresh) {
            this.activity.freeFragment.submitSearch(true, true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
