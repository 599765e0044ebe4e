/*
 * Runs a BackgroundTask on one static single-thread executor, then posts the runner to a
 * WeakHandler2 bound to the main looper, which hands the result to the ResultCallback on the main
 * thread. Because the executor has one thread, tasks run one at a time in submit order. shutdown
 * must be called on the main thread; it stops the executor, and the next start creates a new one.
 */
package com.ss.android.chat.sdk.task;

import android.os.Looper;
import android.os.Message;

import com.ss.android.chat.sdk.util.MessageUtils;
import com.ss.android.chat.sdk.util.WeakHandler2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskRunner<T> implements WeakHandler2.MessageListener, Runnable {

    private static ExecutorService executor = null;

    public BackgroundTask<T> task = null;
    private T result;
    private ResultCallback<T> callback = null;

    private WeakHandler2 handler = null;

    private static final int MSG_ON_RESULT = 100001;

    public AsyncTaskRunner(BackgroundTask<T> task, ResultCallback<T> callback) {
        this.task = task;
        this.callback = callback;
        // Binding to the main looper is what makes handleMsg, and so the callback, run on the main
        // thread.
        this.handler = new WeakHandler2(Looper.getMainLooper(), this);
    }

    /**
     * A null task is ignored; a null callback still runs the task but drops its result.
     */
    public static <T> void execute(BackgroundTask<T> task, ResultCallback<T> callback) {
        if (task == null) {
            return;
        }
        new AsyncTaskRunner<T>(task, callback).start();
    }

    @Override
    public void run() {
        // Written on the executor thread and read on the main thread once the message carrying
        // this runner arrives.
        result = task != null ? task.onRun() : null;
        // deliver the result on the main thread
        if (handler != null) {
            Message message = Message.obtain();
            message.what = MSG_ON_RESULT;
            // The runner travels as msg.obj so handleMsg reads the result and callback from the
            // message.
            message.obj = this;
            handler.sendMessage(message);
        }
    }

    public void start() {
        ensureExecutor();
        executor.submit(this);
    }

    public static void shutdown() {
        MessageUtils.checkMainThread();
        if (executor != null) {
            // shutdownNow interrupts the running task and discards queued ones, so their callbacks
            // never fire.
            executor.shutdownNow();
            executor = null;
        }
    }

    private static void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMsg(Message msg) {
        // Messages not carrying a runner are ignored.
        if (!(msg.obj instanceof AsyncTaskRunner)) {
            return;
        }
        AsyncTaskRunner<T> runner = (AsyncTaskRunner<T>)msg.obj;

        switch (msg.what) {
            case MSG_ON_RESULT:
                if (runner.callback != null) {
                    runner.callback.onCallback(runner.result);
                }
                break;
        }
    }
}
