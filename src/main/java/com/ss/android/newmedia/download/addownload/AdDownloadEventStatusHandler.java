package com.ss.android.newmedia.download.addownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds ad download events until the main screen is ready. updateStatus(1) marks the main screen
 * ready and hands on the held events; updateStatus(2) marks it gone, and later events are held
 * again.
 */
public class AdDownloadEventStatusHandler {
    public static final long STATUS_READY = 1L;
    public static final long STATUS_RELEASED = 2L;

    private static volatile AdDownloadEventStatusHandler instance;
    private final List<String[]> pendingEvents = new ArrayList<>();
    private long status;

    private AdDownloadEventStatusHandler() {
    }

    public static AdDownloadEventStatusHandler getInstance() {
        if (instance == null) {
            synchronized (AdDownloadEventStatusHandler.class) {
                if (instance == null) {
                    instance = new AdDownloadEventStatusHandler();
                }
            }
        }
        return instance;
    }

    public synchronized long getStatus() {
        return status;
    }

    public void updateStatus(long status) {
        List<String[]> toDeliver = null;
        synchronized (this) {
            this.status = status;
            if (status == STATUS_READY && !pendingEvents.isEmpty()) {
                toDeliver = new ArrayList<>(pendingEvents);
                pendingEvents.clear();
            }
        }
        if (toDeliver != null) {
            for (String[] event : toDeliver) {
                deliver(event[0], event[1]);
            }
        }
    }

    /**
     * A download of the ad's app finished (adId as a string, packageName of the app).
     */
    public void handleDownloadEvent(String adId, String packageName) {
        synchronized (this) {
            if (status != STATUS_READY) {
                pendingEvents.add(new String[]{adId, packageName});
                return;
            }
        }
        deliver(adId, packageName);
    }

    private void deliver(String adId, String packageName) {
        AdDownloadHelper.getInstance().onDownloadFinished(adId, packageName);
    }
}
