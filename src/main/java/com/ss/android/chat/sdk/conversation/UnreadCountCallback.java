/*
 * Result callback that adds a task's unread count to a conversation and tells observers about it.
 * The Integer result is added to the conversation's unread count. A key already in the manager's
 * map, or one that is not a user id, gets an update notice. A user-id key new to the manager is
 * put into the manager's map and announced as added.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class UnreadCountCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    final String key;
    final ConversationManager owner;

    UnreadCountCallback(ConversationManager conversationManager2, Conversation conversation2, String key2) {
        this.owner = conversationManager2;
        this.conversation = conversation2;
        this.key = key2;
    }

    @Override
    public void onCallback(Object result) {
        // When a patch is installed for this method, PatchProxy runs it, and neither the count nor
        // the manager's map is changed.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13556, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13556, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Example: a cached count of 2 with a result of 3 becomes 5. A null result throws on
        // unboxing.
        this.conversation.setUnReadMsgCount(this.conversation.getUnReadMsgCount() + ((Integer) result).intValue());
        Map<String, Conversation> conversations = new HashMap<>();
        conversations.put(this.key, this.conversation);
        // The update path is taken for a non-user-id key or one already cached; a non-user-id key
        // is never added to the map here.
        if (!MessageUtils.isUserId(this.key) || this.owner.conversations.containsKey(this.key)) {
            IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(conversations);
            return;
        }
        // The key is put in the map before the add notice, so observers reading the manager's map
        // during onAddConversation find the conversation.
        this.owner.conversations.put(this.key, this.conversation);
        IMClient.notifyObserves(IChatObserver.class).onAddConversation(conversations);
    }
}
