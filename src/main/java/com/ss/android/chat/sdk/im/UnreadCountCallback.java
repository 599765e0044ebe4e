/*
 * Handles the result of saving a fetched batch of messages for one session. On success it counts
 * the messages in the session's list that are not the user's own and are still UNREAD. If the
 * owner's readFlag is already set, it reports the list and count to IMsgObserver.onGetMsg. On
 * failure it reports a CMD_GET_MESSAGES DB_INSERT_FAIL error that carries the list size.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class UnreadCountCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final HashMap messagesBySession;
    final String sessionId;

    UnreadCountCallback(ChatSdkManager chatSdkManager, HashMap messagesBySession, String sessionId) {
        this.owner = chatSdkManager;
        this.messagesBySession = messagesBySession;
        this.sessionId = sessionId;
    }

    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 13845, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 13845, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Example: three incoming messages, two of them UNREAD, plus one unread message of the
        // user's own give a count of 2.
        if (((Boolean) result).booleanValue()) {
            int i = 0;
            for (ChatMessage chatMessage : (LinkedList<ChatMessage>) this.messagesBySession.get(this.sessionId)) {
                if (!chatMessage.isSelf() && chatMessage.getIsRead() == IMEnum.ReadFlag.UNREAD) {
                    i++;
                }
            }
            // the first successful result only sets the flag; later ones notify observers
            if (this.owner.readFlag) {
                IMClient.notifyObserves(IMsgObserver.class).onGetMsg(this.sessionId, (List) this.messagesBySession.get(this.sessionId), i);
            } else {
                // readFlag sits on the owner rather than on this callback, so across all instances
                // sharing that owner, only the first success stays silent, and this class never
                // clears the flag.
                this.owner.readFlag = true;
            }
        } else {
            // The list is looked up again only to read its size; a missing entry for sessionId
            // throws here instead of being logged.
            ImLogger.reportCommandError(IMEnum.IMCMD.CMD_GET_MESSAGES, IMEnum.StatusCode.DB_INSERT_FAIL, "get size " + ((LinkedList) this.messagesBySession.get(this.sessionId)).size(), null);
        }
    }
}
