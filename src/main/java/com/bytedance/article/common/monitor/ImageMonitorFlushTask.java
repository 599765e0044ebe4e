/*
 * Background task that empties its owner's pendingRecords and reports each record through
 * ImageMonitor.report.
 */
package com.bytedance.article.common.monitor;

import com.bytedance.article.common.monitor.record.ImageRecord;
import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class ImageMonitorFlushTask extends ThreadTask {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The monitor whose pending records this run drains.
     */
    final ImageMonitor owner;

    ImageMonitorFlushTask(ImageMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 271, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Take the pending records under the lock and report them outside of it
            Map<String, ImageRecord> tempRecords = new HashMap<>();
            synchronized (this.owner.pendingRecords) {
                // Copying and clearing under the map lock means requests recorded while reporting
                // go into a fresh batch for the next flush.
                tempRecords.putAll(this.owner.pendingRecords);
                this.owner.pendingRecords.clear();
            }
            if (!tempRecords.isEmpty()) {
                // Reporting happens after the lock is released, so recordImageRequest is not
                // blocked while records are written.
                for (Map.Entry<String, ImageRecord> entry : tempRecords.entrySet()) {
                    ImageMonitor.report(this.owner, entry.getValue());
                }
            }
        } catch (Throwable t) {
        }
    }
}
