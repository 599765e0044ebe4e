/*
 * Result callback whose onCallback ignores the value passed in, so completing the associated work
 * triggers nothing further.
 */
package com.ss.android.chat.sdk.db;

import com.ss.android.chat.sdk.task.ResultCallback;

public class NoopCallback implements ResultCallback {
    final ChatMessageStore owner;

    NoopCallback(ChatMessageStore chatMessageStore) {
        this.owner = chatMessageStore;
    }

    @Override
    public void onCallback(Object obj) {
    }
}
