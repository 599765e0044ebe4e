/*
 * InviteDialog listener that turns the dialog's two actions into invite replies through
 * InviteMessageObserver. Both replies pass true as the last flag, together with the activity, chat
 * id and message captured at construction.
 */
package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.smallgame.dialog.InviteDialog;

public class AcceptDialogListener implements InviteDialog.InviteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context captured when the dialog was built and reused unchanged by both actions.
     */
    final Activity activity;
    final String chatId;
    final ChatMessage chatMessage;
    final InviteMessageObserver observer;

    AcceptDialogListener(InviteMessageObserver inviteMessageObserver, Activity activity, String chatId, ChatMessage chatMessage) {
        this.observer = inviteMessageObserver;
        this.activity = activity;
        this.chatId = chatId;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onFirstAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20494, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20494, new Class[0], Void.TYPE);
            return;
        }
        // The accept reply is sent before the strong dialog is dismissed, and dismissStrongDialog
        // is given false.
        this.observer.acceptInvite(this.activity, this.chatId, this.chatMessage, true);
        this.observer.dismissStrongDialog(false);
    }

    @Override
    public void onSecondAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20495, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20495, new Class[0], Void.TYPE);
        } else {
            // Declining makes no dismiss call here, unlike onFirstAction.
            this.observer.declineInvite(this.activity, this.chatId, this.chatMessage, true);
        }
    }
}
