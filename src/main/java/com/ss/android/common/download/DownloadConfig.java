package com.ss.android.common.download;

import android.content.Context;

/**
 * The host's download configuration, set through DownloadSettings.setConfig: whether downloads
 * are on and allowed, whether the downloader is ready, and its rated options.
 */
public interface DownloadConfig {
    boolean isDownloadEnabled();

    boolean canDownload(Context context);

    boolean isReady();

    DownloadOptions getDownloadOptions(Context context);
}
