/*
 * Runnable that clears the observer's current token. If the dialog held by weakDialogRef is still
 * showing, it also dismisses that dialog and reports the notice close with reason "timeout".
 */
package com.ss.android.smallgame.dialog.invite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.smallgame.dialog.SlideDialog;

public class InviteTimeoutRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String chatId;
    final GameMessageObj gameMessage;
    final InviteMessageObserver observer;

    InviteTimeoutRunnable(InviteMessageObserver inviteMessageObserver, GameMessageObj gameMessageObj, String chatId) {
        this.observer = inviteMessageObserver;
        this.gameMessage = gameMessageObj;
        this.chatId = chatId;
    }

    @Override
    public void run() {
        SlideDialog slideDialog;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20499, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20499, new Class[0], Void.TYPE);
            return;
        }
        // The token is cleared even when no dialog is showing.
        this.observer.clearCurrentToken();
        // If weakDialogRef is null, its referent has been collected, or the dialog is already
        // hidden, nothing is dismissed and no timeout close is reported.
        if (this.observer.weakDialogRef != null && this.observer.weakDialogRef.get() != null && (slideDialog = this.observer.weakDialogRef.get()).isShowing()) {
            slideDialog.dismiss();
            this.observer.reportNoticeClose(this.gameMessage, this.chatId, "timeout");
        }
    }
}
