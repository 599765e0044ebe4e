/*
 * Background task that saves one session's captured message list through
 * ChatMessageStore.saveMessages. It returns the outcome boxed as a Boolean, the form that the
 * unboxing callbacks in this package read.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

import java.util.LinkedList;

public class BatchInsertTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;
    final LinkedList messages;

    BatchInsertTask(ChatSdkManager chatSdkManager, String sessionId, LinkedList messages) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
        this.messages = messages;
    }

    /**
     * Unless PatchProxy takes over, the returned object is non-null, because Boolean.valueOf boxes
     * the primitive store result.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13875, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13875, new Class[0], Object.class) : Boolean.valueOf(ChatMessageStore.getInstance().saveMessages(this.sessionId, this.messages));
    }
}
