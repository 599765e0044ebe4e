/*
 * Background job that passes a conversation and an int count to the conversation store's
 * updateUgStatus. The count is held unchanged from construction and written when the task runs.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class ResetUnreadCountTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final int count;
    final Conversation conversation;
    final ConversationManager owner;

    ResetUnreadCountTask(ConversationManager conversationManager2, Conversation conversation2, int ugCount) {
        this.owner = conversationManager2;
        this.conversation = conversation2;
        this.count = ugCount;
    }

    @Override
    public Object onRun() {
        // When a patch is installed for this method, PatchProxy runs it and returns its value in
        // place of the store call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13561, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13561, new Class[0], Object.class);
        }
        // The stored count goes through as given, with no range check here.
        ConversationStore.getInstance().updateUgStatus(this.conversation, this.count);
        // A constant 0, so the store call's outcome is not reported.
        return 0;
    }
}
