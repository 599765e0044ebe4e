package com.ss.android.article.common.share.model;

/**
 * A share that is just a link with its title.
 */
public class UrlShareModel extends ShareModel {
    public UrlShareModel(String shareUrl, String shareTitle) {
        super(shareUrl, shareTitle);
    }
}
