/*
 * Background task that does nothing when run and yields null; its owner field is not read.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.task.BackgroundTask;

public class PlaceholderTaskTwo implements BackgroundTask {
    final ChatSdkManager owner;

    PlaceholderTaskTwo(ChatSdkManager chatSdkManager) {
        this.owner = chatSdkManager;
    }

    @Override
    public Object onRun() {
        return null;
    }
}
