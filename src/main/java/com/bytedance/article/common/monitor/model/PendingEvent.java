package com.bytedance.article.common.monitor.model;

/**
 * A monitor event kept until the monitor can report it: its category and label.
 */
public class PendingEvent {
    public final String category;
    public final String label;

    public PendingEvent(String category, String label) {
        this.category = category;
        this.label = label;
    }
}
