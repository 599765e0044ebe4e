package com.ss.android.chat.client.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Client message ids: positive, unique within the process and rising with time (milliseconds
 * times 1000 plus a counter), so ids made later sort after earlier ones.
 */
public class ClientMsgIdUtil {
    private static final AtomicLong sLast = new AtomicLong();

    public static long generate() {
        long candidate = System.currentTimeMillis() * 1000;
        while (true) {
            long last = sLast.get();
            long next = Math.max(candidate, last + 1);
            if (sLast.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
