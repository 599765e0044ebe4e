package com.ss.android.im.chat.model;

/**
 * My unknown chat message for display
 */
public class UnknownMineChatMsg extends MineChatMsg {

    /**
     * The url argument is stored as the message text.
     */
    public UnknownMineChatMsg(long id, long creationTime, String url, int status) {
        super(id, creationTime, url, status);
    }
}
