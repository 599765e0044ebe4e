/*
 * InviteDialog listener whose two actions reply to the invite through InviteMessageObserver with
 * false as the last flag. Both actions then report the notice as closed with reason "respond".
 */
package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.smallgame.dialog.InviteDialog;

public class DeclineDialogListener implements InviteDialog.InviteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final String chatId;
    final ChatMessage chatMessage;
    /**
     * gameMessage is only needed for reportNoticeClose; the reply calls take the chat message
     * instead.
     */
    final GameMessageObj gameMessage;
    final InviteMessageObserver observer;

    DeclineDialogListener(InviteMessageObserver inviteMessageObserver, Activity activity, String chatId, ChatMessage chatMessage, GameMessageObj gameMessageObj) {
        this.observer = inviteMessageObserver;
        this.activity = activity;
        this.chatId = chatId;
        this.chatMessage = chatMessage;
        this.gameMessage = gameMessageObj;
    }

    @Override
    public void onFirstAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20496, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20496, new Class[0], Void.TYPE);
            return;
        }
        // Steps run in this order: reply, dismiss the weak dialog with false, then log the close.
        this.observer.acceptInvite(this.activity, this.chatId, this.chatMessage, false);
        this.observer.dismissWeakDialog(false);
        this.observer.reportNoticeClose(this.gameMessage, this.chatId, "respond");
    }

    @Override
    public void onSecondAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20498, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20498, new Class[0], Void.TYPE);
            return;
        }
        // Declining does not call dismissWeakDialog here, but it still reports the close as
        // "respond".
        this.observer.declineInvite(this.activity, this.chatId, this.chatMessage, false);
        this.observer.reportNoticeClose(this.gameMessage, this.chatId, "respond");
    }
}
