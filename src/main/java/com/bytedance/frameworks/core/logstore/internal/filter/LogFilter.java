/*
 * A node in an appender's filter chain: subclasses implement decide, and next links to the filter
 * asked after this one, or is null at the end.
 */
package com.bytedance.frameworks.core.logstore.internal.filter;

import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;

public abstract class LogFilter {
    public LogFilter next;

    public void setNext(LogFilter filter) {
        this.next = filter;
    }

    public LogFilter getNext() {
        return this.next;
    }

    public abstract int decide(LoggingEvent event);
}
