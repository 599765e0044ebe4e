/*
 * Handles a GetMessageListResponse by picking the group ids whose local lastIndex differs from the
 * one recorded in the owner's sessionIndexMap. It then requests their messages through
 * sendGetMsgRequests with true as the flag. lastIndex comes from the owner's conversationModel,
 * falling back to 0 for an unknown conversation. The map built here pairs each chosen session id
 * with that index.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.idl.message.GetMessageListResponse;

import java.util.HashMap;

public class SessionIndexSyncCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final GetMessageListResponse result;

    SessionIndexSyncCallback(ChatSdkManager chatSdkManager, GetMessageListResponse sessionindexsynclistresponse) {
        this.owner = chatSdkManager;
        this.result = sessionindexsynclistresponse;
    }

    @Override
    public void onCallback(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, 13846, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, 13846, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        long lastIndex;
        HashMap needSyncMessageMap = new HashMap();
        for (String sessionId : this.result.getMessageList().getGroupIds()) {
            Conversation conversation = this.owner.conversationModel.getConversation(sessionId);
            if (conversation != null) {
                lastIndex = conversation.getLastIndex();
            } else {
                lastIndex = 0;
            }
            // The map lives on the owner and is created on first use, so both index callbacks
            // share one record of requested indexes.
            if (this.owner.sessionIndexMap == null) {
                this.owner.sessionIndexMap = new HashMap();
            }
            // only sessions whose index changed since the last request are fetched again
            if (!this.owner.sessionIndexMap.containsKey(sessionId) || this.owner.sessionIndexMap.get(sessionId).longValue() != lastIndex) {
                // Example: a session recorded at 12 whose lastIndex is still 12 is skipped; if it
                // has moved to 15, it is requested with 15 and 15 is recorded. A lastIndex of 0 is
                // requested without being recorded, so it stays eligible next time.
                needSyncMessageMap.put(sessionId, Long.valueOf(lastIndex));
                if (lastIndex > 0) {
                    this.owner.sessionIndexMap.put(sessionId, Long.valueOf(lastIndex));
                }
            }
        }
        // needSyncMessageMap is empty when no session changed.
        this.owner.sendGetMsgRequests(needSyncMessageMap, true);
    }
}
