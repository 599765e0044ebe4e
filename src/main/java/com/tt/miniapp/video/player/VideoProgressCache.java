package com.tt.miniapp.video.player;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers playback positions for at most ten URLs in a static, access-ordered map. Every access
 * is synchronized on that map.
 */
public class VideoProgressCache {
    private static final int MAX_KEEP_COUNT = 10;

    /**
     * The third argument true orders entries by access, so the first entry is always the least
     * recently read or written.
     */
    private static final LinkedHashMap<String, Long> videoProgress =
            new LinkedHashMap<>(MAX_KEEP_COUNT, 0.75f, true);

    public static Long tryGetVideoProgress(String url) {
        if (url == null) {
            return null;
        }

        synchronized (videoProgress) {
            return videoProgress.get(url);
        }
    }

    public static void pushVideoProgress(String url, long position) {
        // Zero or negative positions are never stored, so a position of 0 keeps the existing
        // entry.
        if (TextUtils.isEmpty(url) || position <= 0) {
            return;
        }

        synchronized (videoProgress) {
            videoProgress.put(url, position);
            videoProgress.get(url);
            // On the eleventh distinct URL, the iterator's first entry, the least recently used
            // one, is removed, and the size goes back to ten.
            if (videoProgress.size() > MAX_KEEP_COUNT) {
                Iterator<Map.Entry<String, Long>> it = videoProgress.entrySet().iterator();
                it.next();
                it.remove();
            }
        }
    }

    public static void popVideoPos(String url) {
        if (url == null) {
            return;
        }

        synchronized (videoProgress) {
            videoProgress.remove(url);
        }
    }

    public static void clear() {
        synchronized (videoProgress) {
            videoProgress.clear();
        }
    }
}
