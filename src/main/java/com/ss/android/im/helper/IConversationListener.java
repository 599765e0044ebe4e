package com.ss.android.im.helper;

import com.ss.android.chat.client.chat.Conversation;

import java.util.Map;

/**
 * Listener registered on MessageHelper for conversation list changes (keyed by conversation id).
 */
public interface IConversationListener {
    void onQueryConversation(Map<String, Conversation> conversationMap);

    void onAddConversation(Map<String, Conversation> conversationMap);

    void onDelConversation(Map<String, Conversation> conversationMap);

    void onUpdateConversation(Map<String, Conversation> conversationMap);
}
