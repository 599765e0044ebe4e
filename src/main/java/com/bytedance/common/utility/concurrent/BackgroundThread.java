package com.bytedance.common.utility.concurrent;

/** A task that start() runs once on the shared background pool (subclasses override run()). */
public class BackgroundThread implements Runnable {
    @Override
    public void run() {
    }

    public void start() {
        TaskExecutor.submitRunnable(this);
    }
}
