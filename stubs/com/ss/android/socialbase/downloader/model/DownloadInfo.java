// Stand-in for the maker's download SDK (com.ss.android.socialbase.downloader): one download's state.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String name;
    private final String savePath;
    private volatile long curBytes;
    private volatile long totalBytes;
    private volatile int status;

    public DownloadInfo(int id, String url, String name, String savePath) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTargetFilePath() {
        return new java.io.File(savePath, name).getPath();
    }

    public long getCurBytes() {
        return curBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * One of the Downloader.STATUS_* values.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
