/*
 * TokenCallback that stores the chat id, chat message, game message, strong flag and activity
 * given at creation. When a verify-token response arrives, it passes them together with the
 * response to InviteMessageObserver.onTokenVerified.
 */
package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.model.GameMessageObj;

public final class VerifyTokenCallback implements InviteMessageObserver.TokenCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final ChatMessage chatMessage;
    private final String chatId;
    private final boolean isStrong;
    private final InviteMessageObserver invite;
    private final GameMessageObj gameMessage;

    /**
     * Parameters come in a different order from the fields: str is chatId and z is isStrong.
     */
    VerifyTokenCallback(InviteMessageObserver inviteMessageObserver, String str, ChatMessage chatMessage2, GameMessageObj gameMessageObj, boolean z, Activity activity2) {
        this.invite = inviteMessageObserver;
        this.chatId = str;
        this.chatMessage = chatMessage2;
        this.gameMessage = gameMessageObj;
        this.isStrong = z;
        this.activity = activity2;
    }

    @Override
    public void onVerifyTokenReceived(IMVerifyTokenResponse iMVerifyTokenResponse) {
        if (PatchProxy.isSupport(new Object[]{iMVerifyTokenResponse}, this, changeQuickRedirect, false, 20492, new Class[]{IMVerifyTokenResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMVerifyTokenResponse}, this, changeQuickRedirect, false, 20492, new Class[]{IMVerifyTokenResponse.class}, Void.TYPE);
        } else {
            // The response is forwarded as received, with no null check here.
            this.invite.onTokenVerified(this.chatId, this.chatMessage, this.gameMessage, this.isStrong, this.activity, iMVerifyTokenResponse);
        }
    }
}
