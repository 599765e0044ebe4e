package com.ss.android.newmedia;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named background threads for the start-up pool.
 */
class AsyncLoadThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);
    private final NewMediaApplication app;

    AsyncLoadThreadFactory(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, "AsyncLoad-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
