/*
 * Callbacks for message and session events. Each is keyed by session id except onSessionQuery and
 * readyToQuery, and onGetMsg also carries an unread count.
 */
package com.ss.android.chat.client.msg;

import java.util.List;
import java.util.Map;

public interface IMsgObserver {
    void onAddMsg(String sessionId, ChatMessage msg);

    void onDelMsg(String sessionId, List<ChatMessage> messages);

    void onDelSession(String sessionId, boolean deleteServer);

    void onGetMsg(String sessionId, List<ChatMessage> messages, int unreadCount);

    void onQueryMsg(String sessionId, List<ChatMessage> messages);

    void onSendMsg(String sessionId, ChatMessage msg);

    void onSessionQuery(Map<String, SessionItem> map);

    void onUnreadCount(String sessionId, int count);

    void readyToQuery();
}
