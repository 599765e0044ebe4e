/*
 * Background job that marks one message as shown and then as read in the message store. When the
 * shown mark takes effect, it also lowers the cached unread count of that message's conversation
 * in the manager's map to match the store. It returns whatever markMessageRead returns.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.MessageUtils;

public class MarkMessageReadTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatMessage message;
    final ConversationManager owner;

    MarkMessageReadTask(ConversationManager conversationManager2, ChatMessage message2) {
        this.owner = conversationManager2;
        this.message = message2;
    }

    @Override
    public Object onRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13547, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13547, new Class[0], Object.class);
        }
        // The recount runs only when markMessageShown returns true.
        if (ChatMessageStore.getInstance().markMessageShown(this.message)) {
            int unCount = ChatMessageStore.getInstance().countUnread(MessageUtils.getPeerId(this.message));
            // The manager's map is keyed by the message's peer id; it yields null when the
            // conversation is not cached, and then nothing is changed.
            Conversation conversation = this.owner.conversations.get(MessageUtils.getPeerId(this.message));
            // The count can only go down: a cached 5 with 3 unread in the store becomes 3, while a
            // cached 2 stays 2.
            if (conversation != null && conversation.getUnReadMsgCount() > unCount) {
                ImLogger.info("markMsgReaded... update unReadCount " + unCount);
                conversation.setUnReadMsgCount(unCount);
            }
        }
        // Runs on both paths, so the message is marked read even when the shown mark returned
        // false.
        return ChatMessageStore.getInstance().markMessageRead(this.message);
    }
}
