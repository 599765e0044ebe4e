/*
 * Background job that writes the local read index carried by a ReadInfo into the conversation
 * store and returns whether that write succeeded.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;

public class ConversationCheckTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadInfo info;
    final ConversationManager owner;

    ConversationCheckTask(ConversationManager conversationManager2, ReadInfo info2) {
        this.owner = conversationManager2;
        this.info = info2;
    }

    @Override
    public Object onRun() {
        // When a patch is installed for this method, PatchProxy runs it, and its value is returned
        // in place of the normal result.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13553, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13553, new Class[0], Object.class);
        }
        // The store's success flag is boxed to Boolean because onRun returns Object; a callback
        // consuming it must cast it back.
        return Boolean.valueOf(ConversationStore.getInstance().updateLocalReadIndex(this.info));
    }
}
