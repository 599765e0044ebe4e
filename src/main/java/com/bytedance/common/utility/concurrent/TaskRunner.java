package com.bytedance.common.utility.concurrent;

import java.util.concurrent.Future;

/** Runs a task on the shared background pool. */
public class TaskRunner {
    public static Future<?> submitRunnable(Runnable r) {
        return TaskExecutor.submitRunnable(r);
    }
}
