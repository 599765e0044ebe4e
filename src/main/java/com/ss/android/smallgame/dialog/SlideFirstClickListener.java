/*
 * Handles the first slide-dialog button. It calls onFirstAction on the owner's InviteListener when
 * one is set, then dismisses the owner regardless. A supported PatchProxy dispatch takes the place
 * of both steps.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <pre>
 *     desc   : Slide第一点击事件
 * </pre>
 */
public class SlideFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SlideDialog owner;

    /*package*/ SlideFirstClickListener(SlideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20415, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20415, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (owner.listener != null) {
            owner.listener.onFirstAction();
        }
        // Dismissal comes after the callback, so the listener still sees a showing dialog.
        owner.dismiss();
    }
}
