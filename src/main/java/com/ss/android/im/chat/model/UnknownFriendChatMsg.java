/*
 * A friend's message of an unrecognized type; its text goes straight to FriendChatMsg.
 */
package com.ss.android.im.chat.model;

/**
 * 未知类型的朋友消息实体类
 */
public class UnknownFriendChatMsg extends FriendChatMsg {
    public UnknownFriendChatMsg(long id, long creationTime, String text) {
        super(id, creationTime, text);
    }
}
