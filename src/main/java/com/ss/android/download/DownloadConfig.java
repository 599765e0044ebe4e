package com.ss.android.download;

/**
 * Fixed settings of the app's download manager.
 */
public class DownloadConfig {
    /**
     * Verbose logging of the download manager.
     */
    public static final boolean LOGV = false;
    public static final String USER_AGENT = "AndroidDownloadManager/" + android.os.Build.VERSION.RELEASE;
}
