package com.bytedance.common.utility.concurrent;

/** A task that start() runs once on the shared background pool (subclasses override run()). */
public class WorkerThread extends BackgroundThread {
}
