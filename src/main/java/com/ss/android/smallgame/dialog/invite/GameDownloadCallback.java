/*
 * GameDownloadDialog listener. When the game download succeeds, it sends acceptGame with the
 * message's invite token and dismisses the dialog. The server's answer goes to an
 * AcceptGameCallback, which reads all its context from this object's fields.
 */
package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.util.GameNetUtils;
import com.ss.android.im.view.GameDownloadDialog;

public class GameDownloadCallback implements GameDownloadDialog.GameDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final ChatMessage chatMessage;
    final String chatId;
    final GameDownloadDialog dialog;
    final GameMessageObj gameMessage;
    final boolean isStrong;
    /**
     * These fields are read directly by AcceptGameCallback, so they must stay package-visible.
     */
    final InviteMessageObserver observer;

    GameDownloadCallback(InviteMessageObserver inviteMessageObserver, GameMessageObj gameMessageObj, boolean isStrong, Activity activity, ChatMessage chatMessage, String chatId, GameDownloadDialog gameDownloadDialog) {
        this.observer = inviteMessageObserver;
        this.gameMessage = gameMessageObj;
        this.isStrong = isStrong;
        this.activity = activity;
        this.chatMessage = chatMessage;
        this.chatId = chatId;
        this.dialog = gameDownloadDialog;
    }

    @Override
    public void onDownloadSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20500, new Class[0], Void.TYPE);
            return;
        }
        GameNetUtils.acceptGame(this.gameMessage.inviteToken, new AcceptGameCallback(this));
        // The dialog is dismissed right after the request is sent, without waiting for the
        // server's answer.
        this.dialog.dismiss();
    }

    @Override
    public void onDownloadFailed() {
    }
}
