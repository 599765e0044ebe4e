/*
 * Background job that writes one conversation's unread count to the conversation store and returns
 * the store's success flag as a Boolean.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class ConversationFlagTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    final ConversationManager owner;

    ConversationFlagTask(ConversationManager conversationManager2, Conversation conversation2) {
        this.owner = conversationManager2;
        this.conversation = conversation2;
    }

    @Override
    public Object onRun() {
        // When a patch is installed for this method, PatchProxy runs it and returns its value
        // instead of the normal work.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13550, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13550, new Class[0], Object.class);
        }
        // The Boolean goes to whichever result callback handles this task; UnreadCountLogCallback,
        // for one, casts its result to Boolean and logs on true.
        return Boolean.valueOf(ConversationStore.getInstance().updateUnreadCount(this.conversation));
    }
}
