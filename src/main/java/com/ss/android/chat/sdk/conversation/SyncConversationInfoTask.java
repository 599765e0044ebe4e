/*
 * Background job that applies a ReadInfo locally in three steps: it marks the other messages read
 * in the conversation's message table, marks the conversation read, and stores the local read
 * index.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;

public class SyncConversationInfoTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    final ReadInfo info;
    final ConversationManager owner;

    SyncConversationInfoTask(ConversationManager conversationManager2, ReadInfo info2, Conversation conversation2) {
        this.owner = conversationManager2;
        this.info = info2;
        this.conversation = conversation2;
    }

    @Override
    public Object onRun() {
        // When a patch is installed for this method, PatchProxy runs it and all three store writes
        // are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13548, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13548, new Class[0], Object.class);
        }
        // The message table is picked by the id in info, not by the Conversation, so the two must
        // refer to the same conversation.
        ChatMessageStore.getInstance().markOthersRead(this.info.getConversationId());
        ConversationStore.getInstance().markAsRead(this.conversation);
        // updateLocalReadIndex returns a success flag that is dropped here; ConversationCheckTask
        // is the one that passes it on.
        ConversationStore.getInstance().updateLocalReadIndex(this.info);
        // A constant 0 that only signals completion.
        return 0;
    }
}
