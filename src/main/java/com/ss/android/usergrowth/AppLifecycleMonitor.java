package com.ss.android.usergrowth;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the text a distribution channel writes into the APK: the comment of the zip archive
 * (after the end-of-central-directory record).
 */
final class AppLifecycleMonitor {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    private AppLifecycleMonitor() {
    }

    /** The archive comment, or null when the archive has none. */
    static String readFromApk(String apkPath) throws IOException {
        File file = new File(apkPath);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long length = raf.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // The comment is at most 65535 bytes, so the record starts within that distance of the end.
            long stop = Math.max(0, length - EOCD_MIN_SIZE - 0xffff);
            for (long pos = length - EOCD_MIN_SIZE; pos >= stop; pos--) {
                raf.seek(pos);
                if (Integer.reverseBytes(raf.readInt()) == EOCD_SIGNATURE) {
                    raf.seek(pos + EOCD_MIN_SIZE - 2);
                    int commentLength = Short.reverseBytes(raf.readShort()) & 0xffff;
                    if (commentLength == 0 || pos + EOCD_MIN_SIZE + commentLength != length) {
                        return null;
                    }
                    byte[] comment = new byte[commentLength];
                    raf.readFully(comment);
                    return new String(comment, StandardCharsets.UTF_8).trim();
                }
            }
        }
        return null;
    }
}
