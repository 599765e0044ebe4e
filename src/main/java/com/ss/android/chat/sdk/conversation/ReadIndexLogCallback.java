/*
 * Result callback that logs when a local read index update succeeded. It expects the task result
 * to be a Boolean and writes one info line with the conversation id and the index from the
 * ReadInfo.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;
import com.ss.android.chat.sdk.util.ImLogger;

public class ReadIndexLogCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    final ReadInfo info;
    final ConversationManager owner;

    ReadIndexLogCallback(ConversationManager conversationManager2, Conversation conversation2, ReadInfo info2) {
        this.owner = conversationManager2;
        this.conversation = conversation2;
        this.info = info2;
    }

    @Override
    public void onCallback(Object result) {
        // When a patch is installed for this method, PatchProxy runs it and the log line is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13554, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13554, new Class[]{Object.class}, Void.TYPE);
        } else if (((Boolean) result).booleanValue()) {
            ImLogger.info("updateLocalReadIndex conversion " + this.conversation.getConversationId() + " success localReadIndex = " + this.info.getIndex());
        }
    }
}
