/*
 * Callback notified when a download's status or progress changes, and when its action is clicked.
 */
package com.ss.android.common.download;

import android.content.Context;

public interface DownloadObserver {
    void onStatusChanged(long downloadId, int status, String extra, int progress);

    void onActionClick(Context context, String extra);
}
