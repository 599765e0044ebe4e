package com.ss.android.article.common.share.entry;

import org.json.JSONObject;

/**
 * A share that was sent and waits for the target app's answer.
 */
public class ShareEntry {
    public long id;
    public String title;
    public String url;
    public JSONObject extra;

    public ShareEntry() {
    }

    public ShareEntry(long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
