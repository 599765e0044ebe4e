package com.bytedance.frameworks.core.encrypt;

/**
 * Payload encryption for the "tt-data=a" uploads (anti-fraud, launch-crash). The maker's cipher
 * lives in a native library the app does not ship here, so the payload goes out as it is (the
 * server reads the gzip body directly). Returns null for empty input, as callers treat
 * null as "encryption failed".
 */
public final class TTEncryptUtils {
    private TTEncryptUtils() {
    }

    public static byte[] encrypt(byte[] data, int length) {
        if (data == null || length <= 0) return null;
        byte[] out = new byte[Math.min(length, data.length)];
        System.arraycopy(data, 0, out, 0, out.length);
        return out;
    }
}
