package com.ss.android.article.common.share.model;

/**
 * A shared media file (its path or URL).
 */
public class ShareMedia {
    private String media;

    public ShareMedia(String media) {
        this.media = media;
    }

    public String getMedia() {
        return media;
    }
}
