/*
 * After a message-list response, works out which of its group ids need their messages fetched and
 * passes that map to sendGetMsgRequests, with false as the flag. A session's local lastIndex comes
 * from the owner's conversationModel, or 0 if the conversation is unknown. It is compared with the
 * index recorded in the owner's sessionIndexMap.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.idl.msglist.MsgListIdl;

import java.util.HashMap;

public class SessionIndexCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final MsgListIdl result;

    SessionIndexCallback(ChatSdkManager chatSdkManager, MsgListIdl msgListIdl) {
        this.owner = chatSdkManager;
        this.result = msgListIdl;
    }

    @Override
    public void onCallback(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, 13843, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, 13843, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        long lastIndex;
        HashMap needSyncMessageMap = new HashMap();
        for (String sessionId : this.result.getMessageData().getGroupIds()) {
            Conversation conversation = this.owner.conversationModel.getConversation(sessionId);
            if (conversation != null) {
                lastIndex = conversation.getLastIndex();
            } else {
                lastIndex = 0;
            }
            // sessionIndexMap is created lazily on the owner, so it outlives this callback and is
            // shared with SessionIndexSyncCallback.
            if (this.owner.sessionIndexMap == null) {
                this.owner.sessionIndexMap = new HashMap();
            }
            // only sessions whose index changed since the last request are fetched again
            if (!this.owner.sessionIndexMap.containsKey(sessionId) || this.owner.sessionIndexMap.get(sessionId).longValue() != lastIndex) {
                // Example: if sessionIndexMap holds 5 and lastIndex is now 7, the session is sent
                // with 7 and 7 is recorded. A session with lastIndex 0 is sent but not recorded,
                // so it is sent again on the next response.
                needSyncMessageMap.put(sessionId, Long.valueOf(lastIndex));
                if (lastIndex > 0) {
                    this.owner.sessionIndexMap.put(sessionId, Long.valueOf(lastIndex));
                }
            }
        }
        // The call is made even when no session qualified, in which case the map is empty.
        this.owner.sendGetMsgRequests(needSyncMessageMap, false);
    }
}
