/*
 * A background task that stores a message's current status through
 * ChatMessageStore.updateMessageStatus. It returns whatever the store returns, which becomes the
 * task's result for its callback.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.util.MessageUtils;

public class SerializeMsgTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final ChatMessage message;

    SerializeMsgTask(ChatSdkManager manager, ChatMessage message) {
        this.manager = manager;
        this.message = message;
    }
    @Override
    public Object onRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13868, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13868, new Class[0], Object.class);
        }
        // The conversation is derived from the message with MessageUtils.getPeerId rather than
        // passed in, unlike the two update tasks that take it as an argument.
        String conversationId = MessageUtils.getPeerId(message);
        return ChatMessageStore.getInstance().
                updateMessageStatus(conversationId, message);
    }
}
