/*
 * An upload callback that also controls retry, compression and keeping uploaded files.
 */
package com.bytedance.article.common.upload;

public interface UploadStrategy extends UploadCallback {
    boolean canRetry();

    boolean shouldCompress();

    boolean shouldKeepFile();
}
