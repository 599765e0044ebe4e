// Stand-in for the maker's download SDK (com.ss.android.socialbase.downloader): its log tags.
package com.ss.android.socialbase.downloader.logger;

public class DownloadLogger {
    public static String buildTag(String tag) {
        return "Downloader-" + tag;
    }
}
