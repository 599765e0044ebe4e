/*
 * Background task whose onRun does no work and returns null; the owner reference it keeps is not
 * read.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.task.BackgroundTask;

public class PlaceholderTaskOne implements BackgroundTask {
    final ChatSdkManager owner;

    PlaceholderTaskOne(ChatSdkManager chatSdkManager) {
        this.owner = chatSdkManager;
    }

    @Override
    public Object onRun() {
        return null;
    }
}
