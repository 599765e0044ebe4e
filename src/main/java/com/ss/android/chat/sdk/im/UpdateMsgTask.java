/*
 * A background task that copies a message's client id, server id, status, origin client id and
 * index into the stored row for a conversation. It uses ChatMessageStore.updateMessageState, and
 * the store's result becomes the task's result.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class UpdateMsgTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final ChatMessage message;
    final String conversationId;

    /**
     * Takes conversationId before the message, the reverse order of the send callbacks'
     * constructors.
     */
    UpdateMsgTask(ChatSdkManager manager, String conversationId, ChatMessage msg) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.message = msg;
    }

    @Override
    public Object onRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13871, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13871, new Class[0], Object.class);
        }
        // Fields are read from the message when the task runs, not when it is built, so later
        // changes to the message are what get stored.
        return ChatMessageStore.getInstance().updateMessageState(
                conversationId,
                String.valueOf(message.getClientMsgId()),
                message.getSvrMsgId(),
                message.getStatus(),
                message.getOriginCID(),
                message.getIndex());
    }
}
