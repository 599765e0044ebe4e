package com.bytedance.frameworks.core.thread;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A unit of background work with a priority, run by {@link BackgroundExecutor}. Tasks of the same
 * priority run in the order they were submitted.
 */
public abstract class ThreadTask implements Runnable, Comparable<ThreadTask> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final TTPriority.Priority priority;
    private final long sequence = SEQUENCE.getAndIncrement();

    public ThreadTask() {
        this(TTPriority.Priority.NORMAL);
    }

    public ThreadTask(TTPriority.Priority priority) {
        this.priority = priority == null ? TTPriority.Priority.NORMAL : priority;
    }

    public TTPriority.Priority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(ThreadTask other) {
        int byPriority = other.priority.getValue() - this.priority.getValue();
        if (byPriority != 0) {
            return byPriority;
        }
        return Long.compare(this.sequence, other.sequence);
    }
}
