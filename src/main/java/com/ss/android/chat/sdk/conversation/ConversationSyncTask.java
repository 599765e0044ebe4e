/*
 * Background job that marks a conversation read in both stores: first the messages under the given
 * key through the message store, then the conversation record itself.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class ConversationSyncTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    final String key;
    final ConversationManager owner;

    ConversationSyncTask(ConversationManager conversationManager2, String key2, Conversation conversation2) {
        this.owner = conversationManager2;
        this.key = key2;
        this.conversation = conversation2;
    }

    @Override
    public Object onRun() {
        // When a patch is installed for this method, PatchProxy runs it and its value is returned
        // instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13557, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13557, new Class[0], Object.class);
        }
        // The message table is addressed by key, while the conversation store takes the
        // Conversation object, so both must describe the same conversation.
        ChatMessageStore.getInstance().markOthersRead(this.key);
        ConversationStore.getInstance().markAsRead(this.conversation);
        // A constant 0 autoboxed to Integer, so a callback learns only that the job finished.
        return 0;
    }
}
