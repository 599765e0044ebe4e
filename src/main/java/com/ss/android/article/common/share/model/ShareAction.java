package com.ss.android.article.common.share.model;

/**
 * A shared action item (a menu action), known by its title.
 */
public class ShareAction {
    private String title;

    public ShareAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
