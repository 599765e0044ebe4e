/*
 * A ResultCallback that discards whatever result it receives. It only keeps the manager it was
 * built with.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.task.ResultCallback;

public class EmptyCallback implements ResultCallback {
    final ChatSdkManager manager;

    EmptyCallback(ChatSdkManager manager) {
        this.manager = manager;
    }
    @Override
    public void onCallback(Object result) { }
}
