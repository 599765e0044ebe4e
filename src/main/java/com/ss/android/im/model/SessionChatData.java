/*
 * Describes one chat session entry: its last message, unread count, a user model, a creator value
 * and which of three kinds of session it is.
 */
package com.ss.android.im.model;

import com.ss.android.account.model.UserModel;
import com.ss.android.chat.client.msg.ChatMessage;

public class SessionChatData {
    public ChatMessage lastChatMsg;
    public int unreadCount;
    public UserModel userModel;
    public long creator;
    public final static int CHAT_TYPE_FRIENDS = 0;
    public final static int CHAT_TYPE_NEW_REQUEST = 1;
    public final static int CHAT_TYPE_ROBOT = 2;
    /**
     * Holds one of the CHAT_TYPE constants; the constructor leaves it at friends and leaves
     * userModel and creator unset.
     */
    public int dataType = CHAT_TYPE_FRIENDS;

    public SessionChatData(ChatMessage lastChatMsg, int unreadCount) {
        this.lastChatMsg = lastChatMsg;
        this.unreadCount = unreadCount;
    }
}
