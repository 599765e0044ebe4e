/*
 * Contract for a conversation store worked in bulk: lists are added, updated, removed, deleted or
 * filtered, and one conversation is looked up by its id string.
 */
package com.ss.android.chat.sdk.conversation;

import com.ss.android.chat.client.chat.Conversation;

import java.util.List;

public interface ConversationRepository {
    void addConversations(List<Conversation> list);

    void clear();

    void deleteConversations(List<Conversation> list);

    List<Conversation> filterConversations(List<Conversation> list);

    Conversation getConversation(String conversationId);

    /**
     * load, sync and clear take no arguments, so each acts on the whole set.
     */
    void load();

    void removeConversations(List<Conversation> list);

    void sync();

    void updateConversations(List<Conversation> list);
}
