/*
 * Buffers category and label events until flush hands them to a background FlushTask for
 * reporting. addEvent and FlushTask share the events list and both lock on it. Once a flush has
 * started with a monitor manager present, the flushed flag makes addEvent drop new events.
 */
package com.bytedance.article.common.eventqueue;

import com.bytedance.article.common.monitor.model.PendingEvent;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class EventQueue {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds at most 41 events: when the size is over 40 the oldest is removed before adding, so 41
     * becomes 40 and then 41 again.
     */
    final LinkedList<PendingEvent> events = new LinkedList();
    // Once set, events are no longer buffered
    private volatile boolean flushed;

    void addEvent(String category, String label) {
        if (!PatchProxy.isSupport(new Object[]{category, label}, this, patchRedirect, false, 436, new Class[]{String.class, String.class}, Void.TYPE)) {
            if (!this.flushed) {
                synchronized (this.events) {
                    if (this.events.size() > 40) {
                        this.events.poll();
                    }
                    this.events.add(new PendingEvent(category, label));
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{category, label}, this, patchRedirect, false, 436, new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    void flush() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 437, new Class[0], Void.TYPE)) {
            if (!this.flushed) {
                if (MonitorManager.getInstance() != null) {
                    // flushed is set only if the monitor manager exists; otherwise the task still
                    // runs but FlushTask reports nothing, and buffering goes on so a later flush
                    // can try again.
                    this.flushed = true;
                }
                BackgroundExecutor.getInstance().submit(new FlushTask(this));
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 437, new Class[0], Void.TYPE);
        }
    }
}
