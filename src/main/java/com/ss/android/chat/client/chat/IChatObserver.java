/*
 * Callbacks that deliver conversations in a String-keyed map for add, update, delete and query
 * events, plus one notification that carries no data.
 */
package com.ss.android.chat.client.chat;

import java.util.Map;

public interface IChatObserver {
    void onAddConversation(Map<String, Conversation> conversations);

    void onUpdateConversation(Map<String, Conversation> conversations);

    void onDelConversation(Map<String, Conversation> conversations);

    void onQueryConversation(Map<String, Conversation> conversations);

    void onConversationNotify();

}
