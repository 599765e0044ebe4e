package com.bytedance.frameworks.core.thread;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool for background work. ThreadTasks are queued by priority (see
 * {@link ThreadTask#compareTo}); plain Runnables run at normal priority.
 */
public class BackgroundExecutor {
    private static final int CORE_THREADS = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
    private static volatile BackgroundExecutor sInstance;

    private final ThreadPoolExecutor executor;

    private BackgroundExecutor() {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "tt-background-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
        executor = new ThreadPoolExecutor(CORE_THREADS, CORE_THREADS, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), factory);
        executor.allowCoreThreadTimeOut(true);
    }

    public static BackgroundExecutor getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundExecutor.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundExecutor();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executor.execute(wrap(runnable));
    }

    public Future<?> submit(Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        PriorityFuture future = wrap(runnable);
        executor.execute(future);
        return future;
    }

    private PriorityFuture wrap(Runnable runnable) {
        ThreadTask task = runnable instanceof ThreadTask ? (ThreadTask) runnable : new RunnableTask(runnable);
        return new PriorityFuture(task);
    }

    private static final class RunnableTask extends ThreadTask {
        private final Runnable runnable;

        RunnableTask(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }

    private static final class PriorityFuture extends FutureTask<Object> implements Comparable<PriorityFuture> {
        private final ThreadTask task;

        PriorityFuture(ThreadTask task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(PriorityFuture other) {
            return task.compareTo(other.task);
        }

        @Override
        protected void done() {
            // A task's own exception is logged, not lost and not fatal to the pool.
            if (!isCancelled()) {
                try {
                    get();
                } catch (java.util.concurrent.ExecutionException e) {
                    android.util.Log.e("BackgroundExecutor", "task " + task.getClass().getName() + " failed", e.getCause());
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
