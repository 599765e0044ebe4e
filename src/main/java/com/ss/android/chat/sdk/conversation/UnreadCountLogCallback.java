/*
 * Result callback that logs when an unread count update succeeded. It expects a Boolean task
 * result, and on true writes the conversation id and the conversation's current unread count.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

public class UnreadCountLogCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    final ConversationManager owner;

    UnreadCountLogCallback(ConversationManager conversationManager2, Conversation conversation2) {
        this.owner = conversationManager2;
        this.conversation = conversation2;
    }

    @Override
    public void onCallback(Object result) {
        // When a patch is installed for this method, PatchProxy runs it and no logging happens.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13552, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13552, new Class[]{Object.class}, Void.TYPE);
        } else if (((Boolean) result).booleanValue()) {
            // The count is read from the conversation when the callback runs, not captured when
            // the task ran.
            ImLogger.info("updateUnreadCount conversion " + this.conversation.getConversationId() + " success unReadCount = " + this.conversation.getUnReadMsgCount());
        }
    }
}
