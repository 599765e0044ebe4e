package com.ss.android.im.richcontent.bean;

/**
 * Outcome of one image upload: the served url and uri, the local file, success, and how long the
 * upload took (ms).
 */
public class ImageResponse {
    private final String url;
    private final String uri;
    private final String filePath;
    private final boolean success;
    private final long duration;

    public ImageResponse(String url, String uri, String filePath, boolean success, long duration) {
        this.url = url;
        this.uri = uri;
        this.filePath = filePath;
        this.success = success;
        this.duration = duration;
    }

    public boolean isSucess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    public String getUri() {
        return uri;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }
}
