package com.bytedance.frameworks.core.logstore.internal.appender;

import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;

/**
 * A destination of logging events.
 */
public interface Appender {
    void doAppend(LoggingEvent event);

    void close();
}
