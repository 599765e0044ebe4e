package com.ss.android.im.chatlist;

/**
 * Implemented by a screen hosting the conversation list that shows the total unread count; told
 * when the count may have changed.
 */
public interface IChatUnreadCountListener {
    void updateChatUnreadCount();
}
