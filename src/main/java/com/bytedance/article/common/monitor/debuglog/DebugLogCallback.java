package com.bytedance.article.common.monitor.debuglog;

import java.util.List;

/**
 * Supplies the debug log files to upload when the server asks for them, and hears how each upload
 * went.
 */
public interface DebugLogCallback {
    List<String> getFilePaths();

    void onUploadStart(String filePath);

    void onUploadFinish(String filePath, boolean success);
}
