package com.bytedance.article.common.eventqueue;

import com.bytedance.framwork.core.monitor.MonitorReporter;

/**
 * Reports a buffered event as a monitor counter (one occurrence of label under category).
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** value null counts one; sampled counters go through the sampled path. */
    public void report(String category, String label, Float value, boolean sampled) {
        float v = value == null ? 1f : value;
        if (sampled) {
            MonitorReporter.logCounterSampled(category, label, v);
        } else {
            MonitorReporter.logCounter(category, label, v);
        }
    }
}
