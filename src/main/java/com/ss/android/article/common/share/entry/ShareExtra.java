package com.ss.android.article.common.share.entry;

import com.ss.android.article.share.entity.ShareAction;

import org.json.JSONObject;

/**
 * Where a parameterised share goes (action), where it was started (source, position) and any
 * extra log fields.
 */
public class ShareExtra {
    private ShareAction action;
    private String source;
    private int position;
    private JSONObject extra;

    public ShareExtra(ShareAction action, String source, int position, JSONObject extra) {
        this.action = action;
        this.source = source;
        this.position = position;
        this.extra = extra;
    }

    public ShareAction getAction() {
        return action;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
