/*
 * Receives an asynchronous task's result; SerialTask invokes it on the main thread.
 */
package com.ss.android.im.task;

/**
 * 异步任务执行完毕回调所在线程为主线程
 */
public interface ISingleCallback<T> {

    void onCallback(T t);
}
