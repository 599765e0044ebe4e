// Stand-in for the maker's download SDK (com.ss.android.socialbase.downloader): download callbacks, all optional.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class AbsDownloadListener {
    public void onPrepare(DownloadInfo downloadInfo) {
    }

    public void onStart(DownloadInfo downloadInfo) {
    }

    public void onProgress(DownloadInfo downloadInfo) {
    }

    public void onSuccess(DownloadInfo downloadInfo) {
    }

    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
    }

    public void onCanceled(DownloadInfo downloadInfo) {
    }
}
