/*
 * A background task that writes a message's client id, server id, status, origin client id and
 * index into its stored row. It does this through ChatMessageStore.updateMessageState for the
 * given conversation and returns the store's result as the task result.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class UpdateMsgStatusTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final ChatMessage message;
    final String conversationId;

    /**
     * Takes conversationId before the message, the reverse order of the send callbacks'
     * constructors.
     */
    UpdateMsgStatusTask(ChatSdkManager manager, String conversationId, ChatMessage msg) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.message = msg;
    }
    @Override
    public Object onRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13873, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13873, new Class[0], Object.class);
        }
        // The client message id is passed as its String.valueOf text, while the other fields go
        // through as read from the message at run time.
        return ChatMessageStore.getInstance().updateMessageState(
                conversationId,
                String.valueOf(message.getClientMsgId()),
                message.getSvrMsgId(),
                message.getStatus(),
                message.getOriginCID(),
                message.getIndex());
    }
}
