/*
 * Finishes hiding a TaskRewardDialog once its hide animation ends. The dialog's content view is
 * set to GONE, and then the dialog is dismissed through its no-animation path. Start and repeat
 * events are ignored. A cancelled animation still reaches onAnimationEnd, because Animator reports
 * the end after a cancel.
 */
package com.ss.android.smallgame.dialog.task;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskDialogHideListener implements Animator.AnimatorListener {

    public static ChangeQuickRedirect patchRedirect;

    final TaskRewardDialog owner;

    TaskDialogHideListener(TaskRewardDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false,
                20595, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false,
                    20595, new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        owner.contentView.setVisibility(View.GONE);
        owner.dismissWithoutAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
