/*
 * No-op result callback: onCallback ignores its argument, and the stored manager reference is
 * never read.
 */
package com.ss.android.chat.sdk.conversation;

import com.ss.android.chat.sdk.task.ResultCallback;

public class EmptyCallback implements ResultCallback {
    final ConversationManager owner;

    EmptyCallback(ConversationManager conversationManager2) {
        this.owner = conversationManager2;
    }

    @Override
    public void onCallback(Object result) {
    }
}
