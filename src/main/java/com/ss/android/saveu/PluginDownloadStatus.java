package com.ss.android.saveu;

/**
 * The states and codes a plugin download reports to SaveuManager's event depend.
 */
public final class PluginDownloadStatus {
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOAD_SUCCESS = 2;
    public static final int STATUS_DOWNLOAD_FAILED = 3;

    public static final int CODE_DOWNLOAD_PREPARE = 100;
    public static final int CODE_DOWNLOAD_START = 101;
    public static final int CODE_DOWNLOAD_SUCCESS = 200;
    public static final int CODE_DOWNLOAD_FAILED = 300;

    private PluginDownloadStatus() {
    }
}
