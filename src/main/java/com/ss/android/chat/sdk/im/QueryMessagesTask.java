/*
 * Background task that loads recent messages for one session from
 * ConversationStore.getRecentMessages, passing mode through unchanged. It returns whatever that
 * call gives back.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

public class QueryMessagesTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;
    final int mode;

    QueryMessagesTask(ChatSdkManager chatSdkManager, String sessionId, int mode) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
        this.mode = mode;
    }

    /**
     * The returned object goes on as given, with no cast or type check here; the receiving
     * callback must decide what it accepts.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13856, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13856, new Class[0], Object.class) : ConversationStore.getInstance().getRecentMessages(this.sessionId, this.mode);
    }
}
