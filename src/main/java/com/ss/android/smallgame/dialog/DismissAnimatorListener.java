/*
 * Completes the share dialog's slide-out. When the dismiss animation ends or is cancelled, it
 * calls superDismiss so the real Dialog dismissal runs.
 */
package com.ss.android.smallgame.dialog;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DismissAnimatorListener implements Animator.AnimatorListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final ShareBaseDialog dialog;

    DismissAnimatorListener(ShareBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // superDismiss is called rather than dismiss because ShareBaseDialog.dismiss would start
        // another slide-out and register another listener, and the window would never close.
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20382, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20382, new Class[]{Animator.class}, Void.TYPE);
        } else {
            dialog.superDismiss();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation still closes the dialog, so cancelling the slide-out cannot leave
        // it open.
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20383, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20383, new Class[]{Animator.class}, Void.TYPE);
        } else {
            dialog.superDismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
