/*
 * Supplies a type's files to upload and hears when each starts and finishes.
 */
package com.bytedance.article.common.upload;

import java.util.List;

public interface UploadCallback {
    List<String> getFilePaths();

    void onUploadFinish(String filePath, boolean success);

    void onUploadStart(String filePath);
}
