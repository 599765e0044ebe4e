package com.bytedance.frameworks.core.logstore;

/**
 * A further sink of a log store: gets every formatted log line the store writes to its file.
 */
public interface LogWriter {
    void write(String line);
}
