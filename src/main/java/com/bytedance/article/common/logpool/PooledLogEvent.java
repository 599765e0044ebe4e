/*
 * Log record of timestamp, message and level that is reused through ObjectPool. create fills an
 * instance that is either pooled or newly built. reset clears all three fields when the instance
 * goes back to the pool, and toString gives the text the writer thread logs.
 */
package com.bytedance.article.common.logpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PooledLogEvent extends ObjectPool<PooledLogEvent> {
    /**
     * A redirect field separate from the inherited changeQuickRedirect, checked by this class's
     * own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;

    private long timestamp;

    private String message;

    private int level;

    @Override
    public void reset() {
        this.timestamp = 0L;
        this.message = null;
        this.level = 0;
    }

    public static PooledLogEvent obtain() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, true, 423, new Class[0], PooledLogEvent.class)) {
            return (PooledLogEvent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, true, 423, new Class[0], PooledLogEvent.class);
        }
        // Uses the shared pool keyed by this class's name; the cast holds because pushToPool files
        // objects under their exact class name.
        return (PooledLogEvent) ObjectPool.obtain(PooledLogEvent.class);
    }

    public static PooledLogEvent create(long timestamp, String message, int level) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp), message, new Integer(level)}, null, changeQuickRedirect2, true, 424, new Class[]{Long.TYPE, String.class, Integer.TYPE}, PooledLogEvent.class)) {
            return (PooledLogEvent) PatchProxy.accessDispatch(new Object[]{new Long(timestamp), message, new Integer(level)}, null, changeQuickRedirect2, true, 424, new Class[]{Long.TYPE, String.class, Integer.TYPE}, PooledLogEvent.class);
        }
        // All three fields are overwritten, so a reused instance carries nothing from its earlier
        // use.
        PooledLogEvent event = obtain();
        event.timestamp = timestamp;
        event.message = message;
        event.level = level;
        return event;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 425, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 425, new Class[0], String.class);
        }
        // Timestamp 1000, message disk full and level 3 give "1000 - disk full - 3"; a null
        // message prints as null.
        return timestamp + " - " + message + " - " + level;
    }
}
