/*
 * Background task that calls ChatMessageStore.markTableShown for one session and returns its
 * outcome boxed as a Boolean.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class ClearSessionTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;

    ClearSessionTask(ChatSdkManager chatSdkManager, String sessionId) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
    }

    /**
     * Despite the class name, markTableShown is the only store call made. The session id is passed
     * exactly as captured at construction.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13854, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13854, new Class[0], Object.class) : Boolean.valueOf(ChatMessageStore.getInstance().markTableShown(this.sessionId));
    }
}
