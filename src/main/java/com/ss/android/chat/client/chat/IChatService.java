/*
 * Conversation operations addressed by id: load all, mark read or deleted, set the top and
 * do-not-disturb flags as ints, delete, and get the total unread count.
 */
package com.ss.android.chat.client.chat;

public interface IChatService {

    void getAllConversation();

    void markConversationAsRead(String conversationId);

    void markConversationAsDelete(String conversationId);

    void setConversationTop(String conversationId, int isTop);

    void setConversationNotDisturb(String conversationId, int isNotDisturb);

    void deleteConversation(String conversationId);

    int getAllConversationUnReadMsgCount();
}
