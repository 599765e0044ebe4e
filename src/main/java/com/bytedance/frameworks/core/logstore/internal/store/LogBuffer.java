package com.bytedance.frameworks.core.logstore.internal.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Buffers log text on its way into the log file. Written text goes first into a cache file beside
 * the log (so it survives a crash); once the cache holds the given number of KB, or on flush, its
 * contents are appended to the log file and the cache is emptied. Text left in the cache from an
 * earlier run is moved into the log file when the buffer opens.
 */
public class LogBuffer {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File cacheFile;
    private final File logFile;
    private final long capacityBytes;
    private final boolean compress;
    private long cachedBytes;

    /**
     * @param cachePath  the cache file
     * @param capacityKb how much (KB) the cache holds before it is moved into the log file
     * @param logPath    the log file
     * @param compress   kept for callers; the text is stored plain
     */
    public LogBuffer(String cachePath, int capacityKb, String logPath, boolean compress) {
        this.cacheFile = new File(cachePath);
        this.logFile = new File(logPath);
        this.capacityBytes = Math.max(1, capacityKb) * 1024L;
        this.compress = compress;
        File parent = cacheFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        this.cachedBytes = cacheFile.exists() ? cacheFile.length() : 0;
        if (cachedBytes > 0) {
            flush();
        }
    }

    public synchronized void write(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        byte[] bytes = text.getBytes(UTF_8);
        OutputStream out = null;
        try {
            out = new FileOutputStream(cacheFile, true);
            out.write(bytes);
            cachedBytes += bytes.length;
        } catch (IOException e) {
            // The cache cannot be written: write straight into the log file.
            appendToLog(bytes);
            return;
        } finally {
            closeQuietly(out);
        }
        if (cachedBytes >= capacityBytes) {
            flush();
        }
    }

    /**
     * Moves the cached text into the log file.
     */
    public synchronized void flush() {
        if (!cacheFile.exists() || cacheFile.length() == 0) {
            cachedBytes = 0;
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = logFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(cacheFile);
            out = new FileOutputStream(logFile, true);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // Emptied only after the whole cache reached the log file.
        new File(cacheFile.getAbsolutePath()).delete();
        cachedBytes = 0;
    }

    public File getLogFile() {
        return logFile;
    }

    private void appendToLog(byte[] bytes) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(logFile, true);
            out.write(bytes);
        } catch (IOException e) {
            // dropped
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
