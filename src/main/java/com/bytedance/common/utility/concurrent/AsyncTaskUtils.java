package com.bytedance.common.utility.concurrent;

import android.os.AsyncTask;

/** Runs AsyncTasks on the shared thread pool rather than the serial queue. */
public class AsyncTaskUtils {
    @SafeVarargs
    public static <P, Pr, R> AsyncTask<P, Pr, R> executeAsyncTask(AsyncTask<P, Pr, R> task, P... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    public static <P, Pr, R> AsyncTask<P, Pr, R> execute(AsyncTask<P, Pr, R> task, P... params) {
        return executeAsyncTask(task, params);
    }
}
