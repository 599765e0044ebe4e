/*
 * Result callback that drops the task result and reports one conversation as updated to every
 * IChatObserver. It wraps the stored key and conversation in a single-entry map for
 * onUpdateConversation, and reads nothing from the manager despite holding it.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.sdk.task.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class UpdateConversationCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ConversationManager owner;
    final Conversation conversation;
    final String key;

    UpdateConversationCallback(ConversationManager conversationManager2, String key2, Conversation conversation2) {
        this.owner = conversationManager2;
        this.key = key2;
        this.conversation = conversation2;
    }

    @Override
    public void onCallback(Object result) {
        // When a patch is installed for this method, PatchProxy runs it and the update notice
        // below is not sent.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13542, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13542, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A new map is built on each call; observers receive this map, not the manager's own
        // conversation map.
        Map<String, Conversation> conversations = new HashMap<>();
        conversations.put(this.key, this.conversation);
        IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(conversations);
    }
}
