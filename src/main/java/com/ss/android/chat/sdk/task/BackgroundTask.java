/*
 * Unit of work for AsyncTaskRunner; the value onRun returns is passed on to the callback.
 */
package com.ss.android.chat.sdk.task;

public interface BackgroundTask<T> {

    T onRun();
}
