package com.ss.android.im.helper;

import com.ss.android.chat.client.msg.ChatMessage;

import java.util.List;

/**
 * Listener registered on MessageHelper; MessageHelper hands each IMsgObserver event on to it on
 * the main thread.
 */
public interface IMessageListener {
    void onAddMsg(String conversationId, ChatMessage message);

    void onSendMsg(String conversationId, ChatMessage message);

    void onGetMsg(String conversationId, List<ChatMessage> messages, int count);

    void onDelMsg(String conversationId, List<ChatMessage> messages);

    void onQueryMsg(String conversationId, List<ChatMessage> messages);

    void onUnreadCount(String conversationId, int count);
}
