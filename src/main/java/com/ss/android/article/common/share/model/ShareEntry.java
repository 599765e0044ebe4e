package com.ss.android.article.common.share.model;

/**
 * A shared entry (a subscribed source), known by its title.
 */
public class ShareEntry {
    private String title;

    public ShareEntry(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
