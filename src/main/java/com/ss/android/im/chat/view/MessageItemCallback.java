package com.ss.android.im.chat.view;

import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.zhenzhen.task.TaskCallback;

/**
 * Actions that the message rows of the chat list hand to their screen.
 */
public interface MessageItemCallback {
    void onAvatarClick(boolean isSelf);

    void onSystemMessageClick(long id);

    void onResendMessage(MineChatMsg msg);

    void onReportClick(long position, String reason);

    void onBlock();

    /**
     * Sends a new game invitation.
     */
    void onSendGameMessage(GameMessageObj msg);

    /**
     * Accepts (accept true) or declines a friend's game invitation.
     */
    void onSendGameMessage(FriendGameChatMsg msg, boolean accept, long timeLeft);

    /**
     * Task cards' callback; screens without task cards have none.
     */
    default TaskCallback getTaskCallback() {
        return null;
    }
}
