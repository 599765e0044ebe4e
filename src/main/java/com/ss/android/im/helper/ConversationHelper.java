package com.ss.android.im.helper;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.game.account.model.GameAccountManager;

/**
 * Helpers over anonymous conversations.
 */
public class ConversationHelper {

    /**
     * True when the signed-in user created the anonymous conversation, so the other side is the
     * anonymous one ("对方匿名中"); false when the user is the anonymous side ("你匿名中").
     */
    public static boolean selfAnony(Conversation conversation) {
        if (conversation == null) {
            return false;
        }
        return conversation.getCreator() == GameAccountManager.getInstance().getUserId();
    }
}
