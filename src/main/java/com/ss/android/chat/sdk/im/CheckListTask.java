/*
 * Background task that takes the message list stored under sessionId in the given map and saves it
 * through ChatMessageStore.saveMessages. It returns the outcome as a Boolean.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

import java.util.List;
import java.util.Map;

public class CheckListTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;
    final Map messagesByKey;

    CheckListTask(ChatSdkManager chatSdkManager, String sessionId, Map messagesByKey) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
        this.messagesByKey = messagesByKey;
    }

    /**
     * The map entry is read when the task runs, not at construction, so map changes made before
     * then are seen. An absent key passes null on to saveMessages.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13847, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13847, new Class[0], Object.class) : Boolean.valueOf(ChatMessageStore.getInstance().saveMessages(this.sessionId, (List) this.messagesByKey.get(this.sessionId)));
    }
}
