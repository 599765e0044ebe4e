package com.ss.android.im.chat.model;

/**
 * 朋友的聊天消息实体类: a text row from the other side. Subclasses keep their own payload (game
 * invitation, image url) and use the text for what the row shows.
 */
public class FriendChatMsg extends ChatMsg {
    private String text;

    public FriendChatMsg(long id, long creationTime, String text) {
        super(id, creationTime);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
