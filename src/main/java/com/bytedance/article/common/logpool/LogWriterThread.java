/*
 * Background thread that moves pooled log events from AdLogSink into the dynamic log file. On each
 * pass, while DynamicLogManager is enabled, it runs up to batchLimit rounds and then sleeps 2 ms.
 * Each round writes one event from the sink's event queue, then drains the sink's event pool,
 * writing and recycling every event in it. Events written from the queue are handed on to the
 * static sQueue rather than recycled here. Every so often the thread refreshes the log file name
 * from the sink's update info.
 */
package com.bytedance.article.common.logpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;

public class LogWriterThread extends Thread {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = LogWriterThread.class.getSimpleName();

    /**
     * At most 500 * 14 = 7000 rounds per pass; the loop also stops as soon as logging is disabled.
     */
    private final int batchLimit = 500 * 14;

    private int tickCount = 0;

    private volatile boolean running = true;

    /**
     * Shared by every instance of this class and exposed through getQueue; it receives each event
     * written from the sink's event queue.
     */
    private static LinkedBlockingQueue<PooledLogEvent> sQueue = new LinkedBlockingQueue<>();

    public LogWriterThread() {
        super("DynamicLogStoreTask");
        if (AdLogSink.getUpdateInfo() != null) {
            DynamicLogManager.updateLogFileName(AdLogSink.getUpdateInfo());
        }
    }

    public static LinkedBlockingQueue<PooledLogEvent> getQueue() {
        return sQueue;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Only clears the flag; run finishes its current pass, including the sleep, before exiting.
     */
    public void quit() {
        running = false;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE);
            return;
        }
        while (running) {
            for (int i = 0; DynamicLogManager.isEnabled() && i < batchLimit; i++) {
                writeNextPending();
                recycleDrained();
            }
            try {
                // Counts passes; once the count exceeds 1000 the name is refreshed, but the
                // counter resets only when update info exists, so without update info the check
                // repeats on every pass.
                tickCount++;
                if (tickCount > 1000) {
                    if (AdLogSink.getUpdateInfo() != null) {
                        tickCount = 0;
                        DynamicLogManager.updateLogFileName(AdLogSink.getUpdateInfo());
                    }
                }
                sleep(2);
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop goes on; only quit ends it.
                e.printStackTrace();
            }
        }
    }

    private void writeNextPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE);
            return;
        }
        try {
            PooledLogEvent save = null;
            if (!AdLogSink.getInstance().getEventQueue().isEmpty()) {
                save = AdLogSink.getInstance().getEventQueue().poll();
            }
            if (save != null) {
                // getInstance can return null before enable; any exception here is swallowed by
                // the catch below, and the polled event is then neither written nor queued.
                DynamicLogManager.getInstance().getWriter().log(save.toString());
                sQueue.offer(save);
            }
        } catch (Exception e) {
            // failures while writing a single event are ignored
        }
    }

    private void recycleDrained() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 415, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 415, new Class[0], Void.TYPE);
            return;
        }
        // Each event's text is written first, then recycle hands the event back to its ObjectPool.
        while (!AdLogSink.getInstance().getEventPool().isEmpty()) {
            PooledLogEvent save = AdLogSink.getInstance().getEventPool().poll();
            if (save != null) {
                DynamicLogManager.getInstance().getWriter().log(save.toString());
                save.recycle();
            }
        }

    }

}
