/*
 * Runs submitted tasks on one shared thread pool, reached through a singleton that is created on
 * the first getInst() call. execute() only forwards to the pool.
 */
package com.tt.miniapphost;

import android.support.annotation.NonNull;

import com.storage.async.Scheduler;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TmaScheduler implements Scheduler {
    /**
     * One core thread, no upper bound, and a fair SynchronousQueue that stores no tasks, so each
     * task goes to an idle thread or a new thread is started; idle extra threads end after 60
     * seconds.
     */
    private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(true), new ThreadFactory() {
        public Thread newThread(@NonNull Runnable runnable) {
            // mCount is declared after the executor, but it is read only when a task first needs a
            // new thread, so names run TmaThread-0, TmaThread-1 and so on.
            return new Thread(runnable, "TmaThread-" + mCount.getAndIncrement());
        }
    });

    AtomicInteger mCount = new AtomicInteger();

    private TmaScheduler() {
    }

    public static TmaScheduler getInst() {
        return TmaScheduler.Holder.sInstance;
    }

    public void execute(Runnable runnable) {
        this.mExecutor.execute(runnable);
    }

    /**
     * The JVM loads Holder only when getInst() first touches it, which makes creating the instance
     * lazy and thread-safe.
     */
    private static class Holder {
        private static TmaScheduler sInstance = new TmaScheduler();
    }
}
