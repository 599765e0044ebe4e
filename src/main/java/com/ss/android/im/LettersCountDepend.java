package com.ss.android.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unread letter count per session name, kept in memory. getCount answers -1 for a session that was
 * never counted.
 */
public class LettersCountDepend {
    private static volatile LettersCountDepend sInstance;
    private final Map<String, Integer> mCounts = new ConcurrentHashMap<>();

    public static LettersCountDepend inst() {
        if (sInstance == null) {
            synchronized (LettersCountDepend.class) {
                if (sInstance == null) {
                    sInstance = new LettersCountDepend();
                }
            }
        }
        return sInstance;
    }

    public int getCount(String sessionName) {
        if (sessionName == null) {
            return -1;
        }
        Integer count = mCounts.get(sessionName);
        return count == null ? -1 : count;
    }

    public void addCount(String sessionName, int count) {
        if (sessionName == null) {
            return;
        }
        mCounts.put(sessionName, count);
    }
}
