/*
 * Background task with an empty onRun that returns null; the stored owner is not used by it.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.task.BackgroundTask;

public class PlaceholderTaskThree implements BackgroundTask {
    final ChatSdkManager owner;

    PlaceholderTaskThree(ChatSdkManager chatSdkManager) {
        this.owner = chatSdkManager;
    }

    @Override
    public Object onRun() {
        return null;
    }
}
