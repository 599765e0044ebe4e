/*
 * Collects image request results into batches and reports them to MonitorManager.
 * recordImageRequest passes every request to reportApiAll, then, for URIs that shouldMonitor
 * accepts, merges it into pendingRecords under one key per scheme, host and status. flushIfDue
 * runs after each merge and from onPeriodicTask; once the flush interval has passed, it submits an
 * ImageMonitorFlushTask to the BackgroundExecutor. That task empties pendingRecords and sends each
 * record through report to reportRecord, which writes it as JSON; the map is shared with the task
 * and is only touched while holding its own lock.
 */
package com.bytedance.article.common.monitor;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.article.common.monitor.record.ImageRecord;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.framwork.core.monitor.MonitorListener;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class ImageMonitor implements MonitorListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once by double-checked locking in getInstance; volatile so other threads see a fully
     * built monitor.
     */
    private static volatile ImageMonitor instance = null;
    private static final Object lock = new Object();
    /**
     * Zero means no flush window has started yet; shared by every caller of flushIfDue.
     */
    private static volatile long lastFlushTime = 0L;
    /**
     * Key is scheme + host + status code; package-private so ImageMonitorFlushTask can drain it.
     */
    final HashMap<String, ImageRecord> pendingRecords;

    // Lets the flush task report a record through the private method
    static void report(ImageMonitor monitor, ImageRecord record) {
        monitor.reportRecord(record);
    }

    @Override
    public void onPeriodicTask() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 262, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 262, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Lets the periodic callback flush batches even when no new requests arrive; errors
            // are printed, not rethrown.
            flushIfDue();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private ImageMonitor() {
        this.pendingRecords = new HashMap<>();
        // Registration happens in the constructor, so it runs once, when getInstance first builds
        // the monitor.
        MonitorManager.registerListener(this);
    }

    public static ImageMonitor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 263, new Class[0], ImageMonitor.class)) {
            return (ImageMonitor) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 263, new Class[0], ImageMonitor.class);
        }
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageMonitor();
                }
            }
        }
        return instance;
    }

    public void recordImageRequest(String imageUri, int statusCode, String ip, long sendSize, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{imageUri, new Integer(statusCode), ip, new Long(sendSize), extra}, this, quickRedirect, false, 264, new Class[]{String.class, Integer.TYPE, String.class, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUri, new Integer(statusCode), ip, new Long(sendSize), extra}, this, quickRedirect, false, 264, new Class[]{String.class, Integer.TYPE, String.class, Long.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // Every request reaches reportApiAll before the shouldMonitor filter. extra must not
            // be null: a null extra throws here and the empty catch at the end silently drops the
            // whole call.
            MonitorManager.reportApiAll(sendSize, extra.optLong("requestStart"), imageUri, ip, "", statusCode, extra);
            if (shouldMonitor(imageUri)) {
                ImageRecord existRecord;
                Uri uri = Uri.parse(imageUri);
                String host = uri.getHost();
                // Requests are grouped by scheme, host and status
                String mapKey = uri.getScheme() + host + statusCode;
                synchronized (this.pendingRecords) {
                    existRecord = this.pendingRecords.get(mapKey);
                    if (existRecord == null) {
                        ImageRecord record = new ImageRecord(imageUri, statusCode, ip, System.currentTimeMillis(), sendSize, extra);
                        this.pendingRecords.put(mapKey, record);
                    } else {
                        // duration adds up the sendSize of each merged request; an empty ip keeps
                        // the stored one, while uri, timestamp and extra take the latest request's
                        // values.
                        existRecord.duration += sendSize;
                        existRecord.count++;
                        if (!TextUtils.isEmpty(ip)) {
                            existRecord.ip = ip;
                        }
                        existRecord.uri = imageUri;
                        existRecord.timestamp = System.currentTimeMillis();
                        existRecord.extra = extra;
                    }
                }
                // Checks the flush timer after each merge, so steady traffic is flushed without
                // waiting for onPeriodicTask.
                flushIfDue();
            }
        } catch (Throwable t) {
        }
    }

    private void flushIfDue() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 265, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 265, new Class[0], Void.TYPE);
        } else if (lastFlushTime == 0) {
            lastFlushTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastFlushTime > getFlushIntervalMs()) {
            lastFlushTime = System.currentTimeMillis();
            BackgroundExecutor.getInstance().submit(new ImageMonitorFlushTask(this));
        }
    }

    private long getFlushIntervalMs() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 266, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 266, new Class[0], Long.TYPE)).longValue();
        }
        MonitorManager monitorManager = MonitorManager.getInstance();
        // getImageSampleInterval is read as seconds: 30 gives 30000 ms, while a missing manager or
        // a value of zero or less falls back to 120000 ms.
        if (monitorManager == null || monitorManager.getImageSampleInterval() <= 0) {
            return 120000;
        }
        return 1000 * monitorManager.getImageSampleInterval();
    }

    private void reportRecord(ImageRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, quickRedirect, false, 268, new Class[]{ImageRecord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, quickRedirect, false, 268, new Class[]{ImageRecord.class}, Void.TYPE);
            return;
        }
        MonitorManager monitorManager = MonitorManager.getInstance();
        // A null record or a missing MonitorManager sends nothing.
        if (record != null && monitorManager != null) {
            try {
                JSONObject logForService = new JSONObject();
                logForService.put("log_type", "image_monitor");
                logForService.put("uri", record.uri);
                logForService.put("count", record.count);
                logForService.put("ip", record.ip);
                logForService.put("status", record.status);
                logForService.put("timestamp", record.timestamp);
                logForService.put("duration", record.duration);
                logForService.put("network_type", monitorManager.getNetworkType());
                // session_id is added only when non-empty, and extra only when present.
                if (!TextUtils.isEmpty(monitorManager.getSessionId())) {
                    logForService.put("session_id", monitorManager.getSessionId());
                }
                if (record.extra != null) {
                    logForService.put("extra", record.extra);
                }
                monitorManager.recordImageMonitor(logForService.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when MonitorManager is missing or the URI is empty; otherwise
     * isImageHostAllowed decides.
     */
    public boolean shouldMonitor(String imageUri) {
        if (PatchProxy.isSupport(new Object[]{imageUri}, this, quickRedirect, false, 269, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{imageUri}, this, quickRedirect, false, 269, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (MonitorManager.getInstance() != null && !TextUtils.isEmpty(imageUri)) {
            MonitorManager monitorManager = MonitorManager.getInstance();
            if (monitorManager == null || !monitorManager.isImageHostAllowed(imageUri)) {
                return false;
            }
            return true;
        }
        return true;
    }
}
