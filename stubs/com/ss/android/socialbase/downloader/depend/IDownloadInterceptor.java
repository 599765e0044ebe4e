// Stand-in for the maker's download SDK (com.ss.android.socialbase.downloader): true skips the download.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadInterceptor {
    boolean intercept();
}
