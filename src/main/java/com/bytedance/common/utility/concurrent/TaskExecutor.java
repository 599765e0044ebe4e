package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** A shared pool of background threads. */
public class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedThreadFactory("task-executor", true));

    public static Future<?> submitRunnable(Runnable r) {
        return POOL.submit(r);
    }
}
