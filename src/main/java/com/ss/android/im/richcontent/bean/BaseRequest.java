package com.ss.android.im.richcontent.bean;

import com.ss.android.chat.client.msg.ChatMessage;

/**
 * A rich-content send: the local chat message that stands for it until the upload is done, and
 * the conversation (session id = the other user's uid) it goes to.
 */
public class BaseRequest {
    private final ChatMessage chatMessage;
    private final String sessionId;

    public BaseRequest(ChatMessage chatMessage, String sessionId) {
        this.chatMessage = chatMessage;
        this.sessionId = sessionId;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public String getSessionId() {
        return sessionId;
    }
}
