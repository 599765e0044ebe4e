/*
 * Builds a map from conversation id to the last index held in memory and asks the manager to
 * request new messages for all of them in one call. Conversations the in-memory model does not
 * know are mapped to 0. The index on the passed conversation object is only logged for those.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.HashMap;
import java.util.List;

public class SyncIndexTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final List conversations;

    SyncIndexTask(ChatSdkManager manager, List conversations) {
        this.manager = manager;
        this.conversations = conversations;
    }
    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13869, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13869, new Class[0], void.class);
            return;
        }
        // A null or empty list sends no request at all.
        if (conversations == null || conversations.size() <= 0) {
            return;
        }

        HashMap<String, Long> indexMap = new HashMap<>();
        ImLogger.info("sendAsynMsg...list size " + conversations.size());

        // Duplicate conversation ids collapse to one map entry, and the later entry wins.
        for (Conversation conversation : (List<Conversation>)conversations) {
            // Looks up the in-memory copy by id. Its lastIndex, not the passed object's, is what
            // gets sent.
            Conversation temp = manager.conversationModel.
                    getConversation(conversation.getConversationId());
            if (temp != null) {
                ImLogger.info("sendAsynMsg...内存同步消息" + conversation.getConversationId() + ": lastIndex " + temp.getLastIndex());
                indexMap.put(conversation.getConversationId(), temp.getLastIndex());
            }
            else {
                ImLogger.info("sendAsynMsg...同步消息" + conversation.getConversationId() +
                        ": lastIndex is 0 ===" + conversation.getLastIndex());
                // Example: an unknown conversation whose own lastIndex is 42 is still sent as 0,
                // while 42 appears only in the log line above.
                indexMap.put(conversation.getConversationId(), 0L);
            }
        }

        // Sends the whole map in one call with true as the second argument.
        manager.sendGetMsgRequests(indexMap, true);
    }
}
