package com.ss.android.download;

/**
 * One download of the app's download manager: its id, the saved file and its MIME type.
 */
public class DownloadInfo {
    public long id;
    public String uri;
    public String fileName;
    public String mimeType;
    public int status;

    public DownloadInfo() {
    }

    public DownloadInfo(long id, String fileName, String mimeType) {
        this.id = id;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
