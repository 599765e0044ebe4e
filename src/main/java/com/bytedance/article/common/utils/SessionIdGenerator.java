/*
 * Builds a 15-character session id from the current time in seconds. The eight hex digits of the
 * time are interleaved with the first five characters of their digest, then suffixed with "q1".
 */
package com.bytedance.article.common.utils;

import com.bytedance.common.utility.DigestUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SessionIdGenerator {
    public static ChangeQuickRedirect quickRedirect;

    public static String generateSessionId() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, 639, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, 639, new Class[0], String.class);
        } else {
            // Example: 1700000000 seconds is hex 6553f100, so the characters 6,5,5,3,f are paired
            // with the digest's first five, followed by "100" and "q1".
            String hexTime = Long.toHexString(System.currentTimeMillis() / 1000L);
            // The interleave assumes exactly eight hex digits, which holds only while the seconds
            // value lies between 0x10000000 and 0xFFFFFFFF; otherwise a fixed 15-character id is
            // returned.
            if (hexTime.length() != 8) {
                return "7e0ac8874bb0985";
            } else {
                String digest = DigestUtils.digestHex(hexTime);
                StringBuilder builder = new StringBuilder();

                // Interleave the first five characters of the time with those of its digest
                for(int i = 0; i < 5; ++i) {
                    builder.append(hexTime.charAt(i));
                    builder.append(digest.charAt(i));
                }

                // Appends the three remaining time digits, giving 5 + 5 + 3 + 2 = 15 characters,
                // the same length as the fixed fallback.
                builder.append(hexTime.substring(5)).append("q1");
                return builder.toString();
            }
        }
    }
}
