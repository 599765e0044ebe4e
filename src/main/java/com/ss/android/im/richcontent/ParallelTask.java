/*
 * Runs one BackgroundTask on a thread pool shared by all instances, then passes its result to a
 * ResultCallback on the main thread. After onRun finishes on the pool thread, the task stores the
 * result in its own field and posts itself as the obj of a DB_ACTION message to a WeakHandler2
 * bound to the main looper. handleMsg then reads the result back from that message. The pool is
 * created lazily in start and released by shutdown under the same class-level lock, and the next
 * start creates a new one.
 */
package com.ss.android.im.richcontent;

import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.util.MessageUtils;
import com.ss.android.chat.sdk.util.WeakHandler2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ParallelTask<T> implements WeakHandler2.MessageListener, Runnable {
    public final static int DB_ACTION = 100001;

    public static ChangeQuickRedirect changeQuickRedirect;

    public BackgroundTask<T> runnable;
    private T result;
    private ResultCallback<T> callback;
    private WeakHandler2 mMainHandler;
    /**
     * A cached pool, so submitted tasks can run at the same time on separate threads. It is only
     * read or replaced while the ParallelTask.class monitor is held.
     */
    private static ExecutorService SINGLE_EXECUTOR;

    public ParallelTask(BackgroundTask runnable, ResultCallback resultCallback) {
        this.runnable = null;
        callback = null;
        mMainHandler = null;
        this.runnable = runnable;
        callback = resultCallback;
        // The handler is bound to the main looper explicitly, so construction may happen on any
        // thread.
        mMainHandler = new WeakHandler2(Looper.getMainLooper(), this);
    }

    public static <T> void executeIM(BackgroundTask<T> backgroundtask, ResultCallback<T> resultcallback) {
        if (PatchProxy.isSupport(new Object[]{backgroundtask, resultcallback}, null, changeQuickRedirect, true, 17384, new Class[]{BackgroundTask.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{backgroundtask, resultcallback}, null, changeQuickRedirect, true, 17384, new Class[]{BackgroundTask.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        // A null task is ignored, and the callback is then never invoked.
        if (backgroundtask != null) {
            (new ParallelTask(backgroundtask, resultcallback)).start();
        }
    }
    /**
     * Runs on a pool thread. If onRun throws, the exception is held by the Future that submit
     * returns, which is not read, so no message is posted and the callback is not called.
     */
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17385, new Class[0], Void.TYPE);
            return;
        }
        result = runnable == null ? null : runnable.onRun();
        if (mMainHandler != null) {
            Message message = Message.obtain();
            message.what = DB_ACTION;
            // The message carries this task rather than the result, so handleMsg can reach both
            // the result and the callback.
            message.obj = this;
            mMainHandler.sendMessage(message);
        }
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17386, new Class[0], Void.TYPE);
            return;
        }
        // start uses the same monitor as the static synchronized shutdown, so the pool cannot be
        // nulled between createExecutor and submit.
        synchronized (ParallelTask.class) {
            createExecutor();
            SINGLE_EXECUTOR.submit(this);
        }
    }

    public static synchronized void shutdown() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17387, new Class[0], Void.TYPE);
            return;
        }
        MessageUtils.checkMainThread();
        if (SINGLE_EXECUTOR != null) {
            // shutdownNow interrupts running tasks. Nulling the field lets a later start build a
            // fresh pool.
            SINGLE_EXECUTOR.shutdownNow();
            SINGLE_EXECUTOR = null;
        }
    }

    /**
     * Callers must hold the ParallelTask.class lock; start is the only caller shown.
     */
    private static void createExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17388, new Class[0], Void.TYPE);
            return;
        }
        if (SINGLE_EXECUTOR == null)
            SINGLE_EXECUTOR = Executors.newCachedThreadPool();
    }
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17389, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17389, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        if (!(msg.obj instanceof ParallelTask))
            return;
        ParallelTask obj = (ParallelTask) msg.obj;
        switch (msg.what) {
            default:
                break;
            case DB_ACTION:
                if (obj.callback != null)
                    obj.callback.onCallback(obj.result);
                break;
        }
    }

}
