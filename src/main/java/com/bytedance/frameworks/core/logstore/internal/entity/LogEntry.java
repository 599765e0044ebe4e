/*
 * A reusable log record holding a level, tag and message. It renders as a timestamped line with a
 * level letter and returns itself to a shared pool capped at 50 entries.
 */
package com.bytedance.frameworks.core.logstore.internal.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level;
    public String tag;
    public String message;
    /**
     * pool is the head of a linked stack threaded through nextInPool. poolSize counts its entries,
     * and both are changed only while holding poolLock.
     */
    private static LogEntry pool;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private LogEntry nextInPool;

    public LogEntry() {
    }

    public void recycle() {
        // Fields are cleared before pooling so that a reused entry carries no old text.
        this.level = 0;
        this.tag = null;
        this.message = null;
        synchronized(poolLock) {
            // Once 50 entries are pooled, a cleared entry is not kept.
            if (poolSize < 50) {
                this.nextInPool = pool;
                pool = this;
                ++poolSize;
            }

        }
    }

    @Override
    public String toString() {
        // For level 4, tag "Net" and message "ok", this gives the current time, three spaces, then
        // "I/Net: ok".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3204, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3204, new Class[0], String.class) : formatNow() + "   " + levelPrefix(this.level) + this.tag + ": " + this.message;
    }

    private static String formatNow() {
        // SimpleDateFormat is not thread-safe, so callers share it under its own lock.
        synchronized(dateFormat) {
            return dateFormat.format(new Date(System.currentTimeMillis()));
        }
    }

    public static String levelPrefix(int level) {
        String lev;
        switch(level) {
            case 2:
                lev = "V/";
                break;
            case 3:
                lev = "D/";
                break;
            case 4:
                lev = "I/";
                break;
            case 5:
                lev = "W/";
                break;
            case 6:
                lev = "E/";
                break;
            case 7:
                lev = "A/";
                break;
            // Levels outside 2 to 7 get no prefix, so the tag follows the spaces directly.
            default:
                lev = "";
        }

        return lev;
    }
}
