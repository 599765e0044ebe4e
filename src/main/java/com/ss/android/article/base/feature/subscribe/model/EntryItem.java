package com.ss.android.article.base.feature.subscribe.model;

import org.json.JSONObject;

/**
 * A subscribable entry (a media account): its id, name, icon and the link shared for it.
 */
public class EntryItem {
    public long mId;
    public String mName;
    public String mIconUrl;
    public String mDescription;
    public String mShareUrl;

    public EntryItem(long id) {
        this.mId = id;
    }

    /** Fills the item from the server's entry JSON (id, name, icon, description, share_url). */
    public void extractFields(JSONObject json) {
        if (json == null) {
            return;
        }
        mId = json.optLong("id", mId);
        mName = json.optString("name", mName);
        mIconUrl = json.optString("icon", mIconUrl);
        mDescription = json.optString("description", mDescription);
        mShareUrl = json.optString("share_url", mShareUrl);
    }
}
