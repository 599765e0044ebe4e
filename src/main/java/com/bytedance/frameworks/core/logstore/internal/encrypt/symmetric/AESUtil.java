/*
 * Declares the two AES operation kinds, ENCRYPY and DECRYPY, each tagged with an int code that
 * getValue returns.
 */
package com.bytedance.frameworks.core.logstore.internal.encrypt.symmetric;

import com.meituan.robust.ChangeQuickRedirect;

public class AESUtil {
    public AESUtil() {
    }

    public static enum AESType {
        ENCRYPY(1),
        DECRYPY(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        private AESType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
