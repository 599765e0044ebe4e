/*
 * Background task that changes one stored message in ChatMessageStore. With fromServer set it
 * deletes the message; otherwise it marks the message as shown. Either way, the store's answer
 * comes back boxed as a Boolean.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class MessageWriteTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final boolean fromServer;
    final ChatMessage message;

    MessageWriteTask(ChatSdkManager chatSdkManager, boolean fromServer, ChatMessage chatMessage) {
        this.owner = chatSdkManager;
        this.fromServer = fromServer;
        this.message = chatMessage;
    }

    /**
     * fromServer is fixed at construction, so a given instance performs only one of the two store
     * calls.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13852, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13852, new Class[0], Object.class) : this.fromServer ? Boolean.valueOf(ChatMessageStore.getInstance().deleteMessage(this.message)) : Boolean.valueOf(ChatMessageStore.getInstance().markMessageShown(this.message));
    }
}
