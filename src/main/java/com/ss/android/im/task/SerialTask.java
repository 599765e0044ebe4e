/*
 * Runs each ISingleRunnable on one shared, lazily created single-thread executor, so tasks execute
 * one at a time in submission order, and hands each result back to the main thread. executeTask
 * wraps the pair in a SerialTask and calls start. run computes the result on the worker and posts
 * a DB_ACTION message carrying the task itself to a WeakHandler bound to the main Looper, and
 * handleMsg passes that result to the callback. shutdown drops the executor, and the next start
 * builds a new one.
 */
package com.ss.android.im.task;

import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 串行异步任务类
 * 
 * 
 * @param <T> 异步任务执行结果类型
 */
public class SerialTask<T> implements WeakHandler.IHandler, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 串行线程池 */
    private static ExecutorService SINGLE_EXECUTOR = null;

    /** DB数据库操作Action */
    public static final int DB_ACTION = 100001;

    /** 异步任务执行体 */
    public ISingleRunnable<T> runnable = null;

    /** 异步任务执行结束回调 */
    private ISingleCallback<T> callback = null;

    /** 异步任务执行结果 */
    private T result;

    /**
     * Bound to the main Looper, so handleMsg and the callback run on the main thread; the handler
     * holds this task only weakly.
     */
    private WeakHandler mMainHandler = null;

    public SerialTask(ISingleRunnable<T> runnable, ISingleCallback<T> callback) {
        this.runnable = runnable;
        this.callback = callback;
        mMainHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * 串行执行异步任务
     */
    public static <T> void executeTask(ISingleRunnable<T> runnable, ISingleCallback<T> callback) {
        if (PatchProxy.isSupport(new Object[] { runnable, callback }, null, changeQuickRedirect, true, 17482,
                new Class[] { ISingleRunnable.class, ISingleCallback.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { runnable, callback }, null, changeQuickRedirect, true, 17482,
                    new Class[] { ISingleRunnable.class, ISingleCallback.class }, void.class);
            return;
        }
        // A null runnable is ignored: nothing is queued and the callback is never invoked.
        if (runnable != null) {
            SerialTask<T> task = new SerialTask<T>(runnable, callback);
            task.start();
        }
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17483, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17483, new Class[0], void.class);
            return;
        }
        // A RuntimeException from onRun becomes a null result, so the callback still fires; other
        // throwables escape into the executor's Future and no message is posted.
        try {
            result = runnable != null ? runnable.onRun() : null;
        } catch (RuntimeException e) {
            result = null;
        }
        if (mMainHandler != null) {
            Message m = Message.obtain();
            m.what = DB_ACTION;
            // The message holds the task strongly, which keeps it reachable in the queue even
            // though the handler refers to it weakly.
            m.obj = this;
            mMainHandler.sendMessage(m);
        }
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17484, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17484, new Class[0], void.class);
            return;
        }
        // The executor must exist before submit; after shutdown it stays null until it is
        // recreated here.
        createSingleExecutor();
        SINGLE_EXECUTOR.submit(this);
    }

    public static void shutdown() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17485, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17485, new Class[0], void.class);
            return;
        }
        if (SINGLE_EXECUTOR != null) {
            // shutdownNow interrupts the running task and discards queued ones, so their callbacks
            // never fire.
            SINGLE_EXECUTOR.shutdownNow();
            SINGLE_EXECUTOR = null;
        }
    }

    private static void createSingleExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17486, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17486, new Class[0], void.class);
            return;
        }
        if (SINGLE_EXECUTOR == null) {
            // 串行执行
            SINGLE_EXECUTOR = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[] { msg }, this, changeQuickRedirect, false, 17487,
                new Class[] { Message.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { msg }, this, changeQuickRedirect, false, 17487,
                    new Class[] { Message.class }, void.class);
            return;
        }
        // Only messages whose obj is a SerialTask are handled, and the callback and result are
        // read from that task rather than from this.
        if (msg.obj instanceof SerialTask<?>) {
            @SuppressWarnings("unchecked")
            SerialTask<T> obj = (SerialTask<T>) msg.obj;
            switch (msg.what) {
            case DB_ACTION: {
                if (obj.callback != null) {
                    obj.callback.onCallback(obj.result);
                }
            }
                break;
            default:
                break;
            }
        }
    }

}
