package com.tt.miniapp.v8bridge;

import java.util.LinkedList;

/** Timer firings held back while the mini app is hidden, replayed in order when it shows again. */
public class TimerCacheManager {
    private final LinkedList<TimerData> mData = new LinkedList<>();

    public synchronized void addData(TimerData data) {
        if (data != null) {
            mData.add(data);
        }
    }

    /** The oldest held firing, or null when none is left. */
    public synchronized TimerData getTimerData() {
        return mData.poll();
    }

    public synchronized boolean hasData() {
        return !mData.isEmpty();
    }

    public static class TimerData {
        public String type;
        public int id;

        public TimerData(String type, int id) {
            this.type = type;
            this.id = id;
        }
    }
}
