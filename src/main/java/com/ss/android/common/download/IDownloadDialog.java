package com.ss.android.common.download;

/** A dialog the download library shows (confirm download, network prompt ...). */
public interface IDownloadDialog {
    void show();

    boolean isShowing();
}
