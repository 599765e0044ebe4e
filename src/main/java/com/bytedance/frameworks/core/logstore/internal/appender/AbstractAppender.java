/*
 * Base for appenders that run each event through a singly linked chain of LogFilter objects before
 * handing it to the subclass's append. Filters are added at the tail, doAppend walks the chain
 * from the head while holding the appender's lock, and nothing is written once closed is true.
 * Each method here first asks PatchProxy whether a redirect supports it and, if so, forwards to
 * accessDispatch and skips the local body.
 */
package com.bytedance.frameworks.core.logstore.internal.appender;

import com.bytedance.frameworks.core.logstore.internal.PatternLayout;
import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.bytedance.frameworks.core.logstore.internal.filter.LogFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractAppender implements Appender {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * head and tail are both null for an empty chain and both point at the same filter after the
     * first add.
     */
    protected LogFilter head;
    protected LogFilter tail;
    protected PatternLayout formatter;
    protected boolean closed = false;

    public AbstractAppender() {
    }

    public void addFilter(LogFilter newFilter) {
        if (PatchProxy.isSupport(new Object[]{newFilter}, this, changeQuickRedirect, false, 3170, new Class[]{LogFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newFilter}, this, changeQuickRedirect, false, 3170, new Class[]{LogFilter.class}, Void.TYPE);
        } else if (this.head == null) {
            this.tail = newFilter;
            this.head = newFilter;
        } else {
            // Linking through the old tail keeps filters in insertion order, so the first filter
            // added is the first to decide.
            this.tail.setNext(newFilter);
            this.tail = newFilter;
        }
    }

    @Override
    public void finalize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3171, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3171, new Class[0], Void.TYPE);
        } else if (!this.closed) {
            this.close();
        }

    }

    @Override
    public synchronized void doAppend(LoggingEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3172, new Class[]{LoggingEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3172, new Class[]{LoggingEvent.class}, Void.TYPE);
        } else if (!this.closed) {
            // -1 drops the event, 0 passes it to the next filter, 1 accepts it at once
            LogFilter f = this.head;
            // When every filter returns 0, or the chain is empty, the loop ends with f null and
            // the event is appended.
            while (f != null) {
                switch(f.decide(event)) {
                    case -1:
                        return;
                    case 0:
                        f = f.getNext();
                        continue;
                    case 1:
                        break;
                    default:
                        continue;
                }
                break;
            }

            this.append(event);
        }
    }

    public abstract void append(LoggingEvent event);
}
