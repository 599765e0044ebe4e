/*
 * Background task that saves the message list kept under sessionId in a shared HashMap through
 * ChatMessageStore.saveMessages and reports the result as a Boolean.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

import java.util.HashMap;
import java.util.List;

public class CheckSessionTask implements BackgroundTask {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;
    final String sessionId;
    final HashMap messagesByKey;

    CheckSessionTask(ChatSdkManager chatSdkManager, String sessionId, HashMap messagesByKey) {
        this.owner = chatSdkManager;
        this.sessionId = sessionId;
        this.messagesByKey = messagesByKey;
    }

    /**
     * The lookup happens inside onRun, so the list saved is whatever the map holds at run time. If
     * the map has no entry for sessionId, null goes to saveMessages.
     */
    @Override
    public Object onRun() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13844, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13844, new Class[0], Object.class) : Boolean.valueOf(ChatMessageStore.getInstance().saveMessages(this.sessionId, (List) this.messagesByKey.get(this.sessionId)));
    }
}
