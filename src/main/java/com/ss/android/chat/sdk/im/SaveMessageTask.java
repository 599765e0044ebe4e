/*
 * Background task that asks ChatMessageStore to mark one message as shown through markMessageShown
 * and returns the outcome boxed as a Boolean.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class SaveMessageTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final ChatMessage message;

    SaveMessageTask(ChatSdkManager chatSdkManager, ChatMessage chatMessage) {
        this.owner = chatSdkManager;
        this.message = chatMessage;
    }

    /**
     * Despite the class name, nothing is inserted; this is the same store call as the non-server
     * branch of MessageWriteTask.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13849, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13849, new Class[0], Object.class) : Boolean.valueOf(ChatMessageStore.getInstance().markMessageShown(this.message));
    }
}
