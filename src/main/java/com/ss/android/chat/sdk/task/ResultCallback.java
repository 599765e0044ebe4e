/*
 * Receives the value a BackgroundTask returned, null included, on the main thread.
 */
package com.ss.android.chat.sdk.task;

public interface ResultCallback<T> {
    void onCallback(T value);
}
