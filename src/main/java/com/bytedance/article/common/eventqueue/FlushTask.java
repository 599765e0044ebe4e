/*
 * Runs on the background executor to report every buffered event of an EventQueue through
 * EventReporter, but only if the monitor manager exists.
 */
package com.bytedance.article.common.eventqueue;

import com.bytedance.article.common.monitor.model.PendingEvent;
import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class FlushTask extends ThreadTask {
    public static ChangeQuickRedirect patchRedirect;
    final EventQueue queue;

    FlushTask(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 438, new Class[0], Void.TYPE)) {
            try {
                if (MonitorManager.getInstance() != null) {
                    LinkedList<PendingEvent> q = new LinkedList();
                    // The events are copied and cleared under the queue's lock and reported
                    // afterwards outside it, so addEvent is not blocked while reporting runs.
                    synchronized (this.queue.events) {
                        q.addAll(this.queue.events);
                        this.queue.events.clear();
                    }
                    while (!q.isEmpty()) {
                        PendingEvent e = q.poll();
                        if (e != null) {
                            EventReporter.getInstance().report(e.category, e.label, null, false);
                        }
                    }
                }
            } catch (Throwable t) {
                // Any throwable, from reporting or elsewhere, is printed and not rethrown to the
                // executor.
                t.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 438, new Class[0], Void.TYPE);
        }
    }
}
