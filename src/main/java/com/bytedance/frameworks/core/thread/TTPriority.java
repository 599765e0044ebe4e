package com.bytedance.frameworks.core.thread;

/**
 * Priorities of the tasks run by {@link BackgroundExecutor}; a higher priority is taken from the
 * queue first.
 */
public final class TTPriority {
    private TTPriority() {
    }

    public enum Priority {
        LOW(1),
        NORMAL(2),
        HIGH(3),
        IMMEDIATE(4);

        private final int value;

        Priority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
