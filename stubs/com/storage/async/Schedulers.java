// Stand-in for com.storage.async.Schedulers (the mini-app host's small async library): the shared
// schedulers: shortIO (small pool for quick jobs), longIO (larger pool for network and file work),
// ui (the Android main thread) and immediate (the calling thread).
package com.storage.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Schedulers {
    private static volatile Scheduler sShortIO;
    private static volatile Scheduler sLongIO;
    private static volatile Scheduler sUi;

    private static final Scheduler IMMEDIATE = new Scheduler() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    private Schedulers() {
    }

    public static Scheduler shortIO() {
        if (sShortIO == null) {
            synchronized (Schedulers.class) {
                if (sShortIO == null) {
                    sShortIO = new PoolScheduler(pool("async-short-io", 2));
                }
            }
        }
        return sShortIO;
    }

    public static Scheduler longIO() {
        if (sLongIO == null) {
            synchronized (Schedulers.class) {
                if (sLongIO == null) {
                    sLongIO = new PoolScheduler(pool("async-long-io", 4));
                }
            }
        }
        return sLongIO;
    }

    public static Scheduler ui() {
        if (sUi == null) {
            synchronized (Schedulers.class) {
                if (sUi == null) {
                    sUi = new Scheduler() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable runnable) {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                runnable.run();
                            } else {
                                handler.post(runnable);
                            }
                        }
                    };
                }
            }
        }
        return sUi;
    }

    public static Scheduler immediate() {
        return IMMEDIATE;
    }

    private static ExecutorService pool(final String name, int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static final class PoolScheduler implements Scheduler {
        private final ExecutorService executor;

        PoolScheduler(ExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
