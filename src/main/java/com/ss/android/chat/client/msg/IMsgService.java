package com.ss.android.chat.client.msg;

public interface IMsgService {
    void addMsg(ChatMessage msg);

    void deleteMsg(ChatMessage msg);

    void deleteMsg(ChatMessage msg, boolean z);

    void deleteSession(String str, boolean z);

    void markAllReaded(String str);

    void markMsgReaded(ChatMessage msg);

    void queryHistoryMsg(String str, int i);

    /**
     * Deprecated. The overload taking two long values and the one taking only an int remain.
     */
    @Deprecated
    void queryHistoryMsg(String str, long j, int i);

    void queryHistoryMsg(String str, long j, long j2, int i);

    void querySessionList();

    void sendMessage(String str, ChatMessage msg);

    void sendMsg(ChatMessage msg);

    void updateMsg(ChatMessage msg);
}
