// Stand-in for the maker's download SDK (com.ss.android.socialbase.downloader): told of each status change (e set on failure).
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadMonitorDepend {
    void monitor(DownloadInfo downloadInfo, BaseException e, int status);
}
