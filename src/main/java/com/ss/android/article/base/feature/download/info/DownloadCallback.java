/*
 * Receives notice when a download list gains, loses (by item or position), changes or clears
 * items. DownloadInfo here is the common.download type.
 */
package com.ss.android.article.base.feature.download.info;

import com.ss.android.common.download.DownloadInfo;

/**
 * Callbacks when download items change.
 */
public interface DownloadCallback {

    void onItemAdded(DownloadInfo downloadInfo);

    void onItemAddedAt(DownloadInfo downloadInfo, int index);

    void onItemRemoved(DownloadInfo downloadInfo);

    void onItemRemovedAt(DownloadInfo downloadInfo, int index);

    void onItemChanged(DownloadInfo downloadInfo);

    void onClear();

}
