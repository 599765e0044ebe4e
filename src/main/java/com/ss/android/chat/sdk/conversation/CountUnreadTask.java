/*
 * Background job that counts new unread incoming messages in a batch and saves the conversation to
 * the store. It returns the count as an Integer. Whether the full session update or only the
 * session-info update runs depends on whether the manager's in-memory conversation map already has
 * the key.
 */
package com.ss.android.chat.sdk.conversation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.BackgroundTask;

import java.util.List;

public class CountUnreadTask implements BackgroundTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Conversation conversation;
    /**
     * Raw list that onRun casts to List<ChatMessage>; an element of another type fails with
     * ClassCastException in the loop.
     */
    final List messages;
    final String key;
    final ConversationManager owner;

    CountUnreadTask(ConversationManager conversationManager2, List messages2, String key2, Conversation conversation2) {
        this.owner = conversationManager2;
        this.messages = messages2;
        this.key = key2;
        this.conversation = conversation2;
    }

    @Override
    public Object onRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], Object.class);
        }
        int ret = 0;
        // A message counts only if it is unread, not sent by the local user, and not already
        // stored under key. Example: an unread incoming new message, an unread incoming one
        // already stored, and a read one give ret = 1.
        for (ChatMessage message : (List<ChatMessage>) this.messages) {
            if (message.getIsRead() == IMEnum.ReadFlag.UNREAD && !message.isSelf() && !ChatMessageStore.getInstance().isMsgExist(this.key, message)) {
                ret++;
            }
        }
        // A key missing from the manager's map gets updateSessionInfo, and a known key gets
        // updateSession.
        if (!this.owner.conversations.containsKey(this.key)) {
            ConversationStore.getInstance().updateSessionInfo(this.conversation);
        } else {
            ConversationStore.getInstance().updateSession(this.conversation);
        }
        // The count is boxed for the callback; UnreadCountCallback, for one, casts it to Integer
        // and adds it to the cached unread count.
        return Integer.valueOf(ret);
    }
}
