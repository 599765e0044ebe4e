package com.ss.android.event.stats;

/**
 * Records one statistics event: its type and tag, an id, and two named values.
 */
public interface EventRecorder {
    void recordEvent(int type, String tag, String id, String key1, long value1, String key2, int value2);
}
