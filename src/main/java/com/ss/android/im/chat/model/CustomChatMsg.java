/*
 * Holds a chat message with display text, an integer zzType fixed by the constructor, and
 * optionally the ChatMessage it was built from. The text can be replaced later and zzType has no
 * setter. The ChatMessage stays null until setChatMessage is called.
 */
package com.ss.android.im.chat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.chat.client.msg.ChatMessage;

/**
 * ChatMsg which can be show on chatting activity
 */
public class CustomChatMsg extends ChatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;

    int zzType;
    private String textContent;
    ChatMessage chatMessage;

    public CustomChatMsg(long id, long creationTime, String text, int zzType) {
        super(id, creationTime);
        this.textContent = text;
        this.zzType = zzType;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getZzType() {
        return this.zzType;
    }

    public void setChatMessage(ChatMessage message) {
        this.chatMessage = message;
    }

    public ChatMessage getChatMessage() {
        return this.chatMessage;
    }
}
