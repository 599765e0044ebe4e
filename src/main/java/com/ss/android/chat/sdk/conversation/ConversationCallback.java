package com.ss.android.chat.sdk.conversation;

import com.ss.android.chat.client.chat.Conversation;

import java.util.List;

/**
 * What the conversation sync (group list, refresh) asks of the SDK core.
 */
public interface ConversationCallback extends IConversationService {
    void cacheConversations(List<Conversation> conversations);

    void requestMessageSync();

    void markAllConversationsInited();

    void markLocalConversationsInited();

    void markConversationsInited(List<Conversation> conversations);

    List<Conversation> compareLastIndexConversations(List<Conversation> conversations);

    void postSyncIndex(List<Conversation> conversations);

    Conversation getConversation(String sessionId);

    void updateUnreadCount(List<Conversation> conversations);
}
