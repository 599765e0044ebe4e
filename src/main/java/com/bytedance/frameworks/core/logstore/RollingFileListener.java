package com.bytedance.frameworks.core.logstore;

/**
 * Told when a rolling log file is rolled over and its oldest backup is deleted: the deleted file's
 * name and size (bytes, as text).
 */
public interface RollingFileListener {
    void onFileRolled(String fileName, String fileSize);
}
