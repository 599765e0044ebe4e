/*
 * Message and session operations: add, update, send, delete locally or also on the server, mark
 * read, and page through history by count or by qid.
 */
package com.ss.android.chat.client.msg;

public interface IMsgService {
    void addMsg(ChatMessage msg);

    void deleteMsg(ChatMessage msg);

    void deleteMsg(ChatMessage msg, boolean deleteServer);

    void deleteSession(String sessionId, boolean deleteServer);

    void markAllReaded(String sessionId);

    void markMsgReaded(ChatMessage msg);

    void queryHistoryMsg(String sessionId, int msgNum);

    /**
     * Deprecated; the other overloads take just a count, or a qid plus a page start qid.
     */
    @Deprecated
    void queryHistoryMsg(String sessionId, long lastQid, int msgNum);

    void queryHistoryMsg(String sessionId, long qid, long pageStartQid, int msgNum);

    void querySessionList();

    void sendMessage(String sessionId, ChatMessage msg);

    void sendMsg(ChatMessage msg);

    void updateMsg(ChatMessage msg);
}
