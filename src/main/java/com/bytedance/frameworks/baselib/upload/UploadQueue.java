package com.bytedance.frameworks.baselib.upload;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

/**
 * A queue of reports sent one by one on a background thread. enqueue accepts a url unless the
 * queue is switched off, the url is blocked, or the queue is backing off after a failed upload;
 * each accepted url is sent to upload() as a small JSON body, retried up to getRetryTimes times,
 * with getIntervalMillis between sends.
 */
public abstract class UploadQueue {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int MAX_PENDING = 100;

    /**
     * What the queue is called and which urls it refuses.
     */
    public interface Settings {
        String getName();

        List<String> getBlockList();

        int getRetryTimes();

        long getTimeoutMillis();
    }

    /**
     * The defaults of Settings: no name, nothing blocked, no retry, 15 s timeout.
     */
    public abstract static class BaseSettings implements Settings {
        public BaseSettings() {
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public List<String> getBlockList() {
            return Collections.emptyList();
        }

        @Override
        public int getRetryTimes() {
            return 0;
        }

        @Override
        public long getTimeoutMillis() {
            return 15000L;
        }
    }

    /**
     * The queue's live state, owned by the user of the queue.
     */
    public interface State {
        boolean isEnabled();

        long getBackoffMillis();

        boolean isReportFailed();

        long getIntervalMillis();
    }

    protected final Context context;
    protected final Settings settings;
    protected final State state;

    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private Thread worker;
    private volatile long lastFailureTime;

    public UploadQueue(Context context, Settings settings, State state) {
        this.context = context;
        this.settings = settings;
        this.state = state;
    }

    /**
     * Sends one report; true when the server took it.
     */
    public abstract boolean upload(String url, byte[] payload);

    public boolean enqueue(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        if (state != null && !state.isEnabled()) {
            return false;
        }
        if (isBlocked(url) || isBackingOff()) {
            return false;
        }
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                pending.pollFirst();
            }
            pending.addLast(url);
            if (worker == null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        drain();
                    }
                }, "UploadQueue-" + (settings != null ? settings.getName() : ""));
                worker.setDaemon(true);
                worker.start();
            }
        }
        return true;
    }

    public int getPendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }

    private boolean isBlocked(String url) {
        List<String> blockList = settings != null ? settings.getBlockList() : null;
        if (blockList == null) {
            return false;
        }
        for (String blocked : blockList) {
            if (blocked != null && blocked.length() > 0 && url.contains(blocked)) {
                return true;
            }
        }
        return false;
    }

    private boolean isBackingOff() {
        long backoff = state != null ? state.getBackoffMillis() : 0;
        return backoff > 0 && System.currentTimeMillis() - lastFailureTime < backoff;
    }

    private void drain() {
        while (true) {
            String url;
            synchronized (pending) {
                url = pending.pollFirst();
                if (url == null) {
                    worker = null;
                    return;
                }
            }
            int tries = 1 + Math.max(0, settings != null ? settings.getRetryTimes() : 0);
            boolean sent = false;
            for (int i = 0; i < tries && !sent; i++) {
                try {
                    sent = upload(url, buildPayload(url));
                } catch (Throwable t) {
                    sent = false;
                }
                if (!sent && state != null && state.getBackoffMillis() > 0) {
                    // The server asked us to back off: stop retrying this one.
                    break;
                }
            }
            if (!sent) {
                lastFailureTime = System.currentTimeMillis();
                if (isBackingOff()) {
                    synchronized (pending) {
                        pending.clear();
                        worker = null;
                    }
                    return;
                }
            }
            long interval = state != null ? state.getIntervalMillis() : 0;
            if (interval > 0) {
                try {
                    Thread.sleep(Math.min(interval, 60 * 1000L));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private byte[] buildPayload(String url) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", settings != null ? settings.getName() : "");
            body.put("url", url);
            body.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            // cannot happen for these values
        }
        return body.toString().getBytes(UTF_8);
    }
}
