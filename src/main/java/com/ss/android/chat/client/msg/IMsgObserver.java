package com.ss.android.chat.client.msg;

import java.util.List;
import java.util.Map;

/**
 * No method has a default body, so an implementer must supply all nine callbacks.
 */
public interface IMsgObserver {
    void onAddMsg(String str, ChatMessage msg);

    void onDelMsg(String str, List<ChatMessage> list);

    void onDelSession(String str, boolean z);

    void onGetMsg(String str, List<ChatMessage> list, int i);

    void onQueryMsg(String str, List<ChatMessage> list);

    void onSendMsg(String str, ChatMessage msg);

    void onSessionQuery(Map<String, SessionItem> map);

    void onUnreadCount(String str, int i);

    void readyToQuery();
}
