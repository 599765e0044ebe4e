package com.ss.android.article.common.share.data;

import org.json.JSONObject;

/**
 * The record of one share: what was shared, where to, and the ids the share events report.
 */
public class ShareData {
    /**
     * Kind of content (202 link, 203 response, 205 image, 207 action, 209 media, 212 payload ...).
     */
    public int contentType;
    /**
     * Target platform of the share.
     */
    public int platform;
    public String contentTag;
    public long itemId;
    public int itemType;
    public String title;
    public String text;
    public String targetUrl;
    public String shareTime;
    public JSONObject extraData;
    public String extraInfo;
    public String linkUrl;
    public String responseData;
    public String media;
    public String payload;
    public String imageId;
    public int shareFlag;

    /**
     * 0 for a WeChat chat, any other value for WeChat moments.
     */
    public int weixinShareType;
    /**
     * Explicit event source; when empty the source follows shareSourceType.
     */
    public String source;
    public int shareSourceType;
    public JSONObject logExtra;
    public long groupId;
    public int groupType;
    public long extraId;
    public long postId;
    public long mediaId;
    public long concernId;
    public long answerListId;
    public long liveId;

    public ShareData() {
    }

    public ShareData(int contentType, int platform) {
        this.contentType = contentType;
        this.platform = platform;
    }
}
