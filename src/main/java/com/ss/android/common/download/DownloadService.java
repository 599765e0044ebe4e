package com.ss.android.common.download;

import android.content.Context;

import java.util.Map;

/**
 * Implemented by DownloadProxy, which forwards to a reflectively loaded adapter and returns
 * fallbacks such as -1, null or "" when none is loaded.
 */
public interface DownloadService {
    long addDownloadTask(String downloadUrl, String name, boolean backgroundForeground, Context context, String title, Map<String, String> requestHeaders, boolean isShow, boolean isDownloadCompleteListener, boolean isAppInstalledListener);

    void handleStatusClick(Context context, int type, long groupId, String extraData);

    DownloadInfo queryDownloadInfo(Context context, String downloadUrl);

    String getDownloadExtra(Context context, long downloadId);

    void registerDownloadListener(Context context, Long downloadId, DownloadObserver listener, String downloadUrl, int showType, String extra);

    void unregisterDownloadListener(Context context, Long downloadId, DownloadObserver listener);
}
