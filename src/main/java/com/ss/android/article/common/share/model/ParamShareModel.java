package com.ss.android.article.common.share.model;

/**
 * A share whose target and log fields come with the call (as a ShareExtra), not with the model.
 */
public class ParamShareModel extends ShareModel {
    protected String text;
    protected String imageUrl;

    public ParamShareModel(String shareUrl, String shareTitle, String text, String imageUrl) {
        super(shareUrl, shareTitle);
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
