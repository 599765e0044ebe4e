/*
 * Handles the first invite button. It calls onFirstAction on the owning dialog's listener when one
 * is set, then dismisses the dialog in either case. A supported PatchProxy dispatch replaces both
 * steps.
 */
package com.ss.android.smallgame.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <pre>
 *     desc   : 游戏邀请第一按钮点击事件
 * </pre>
 */
public class InviteFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InviteDialog owner;

    /*package*/ InviteFirstClickListener(InviteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20405, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20405, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (owner.listener != null) {
            owner.listener.onFirstAction();
        }
        // Dismissal follows the callback, so the listener runs while the dialog is still showing.
        owner.dismiss();
    }
}
