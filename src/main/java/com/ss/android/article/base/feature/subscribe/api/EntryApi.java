package com.ss.android.article.base.feature.subscribe.api;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;

import org.json.JSONObject;

/**
 * Server calls for subscribable entries (media accounts).
 */
public class EntryApi {
    static final String ENTRY_PROFILE_URL = DefaultUrls.API_HOST + "2/entry/profile/";

    private EntryApi() {
    }

    /**
     * The entry's profile; null when the server answers with an error. Throws on a network
     * failure or a malformed answer.
     */
    public static EntryItem fetchEntry(long id) throws Exception {
        String body = NetworkUtils.executeGet(-1, ENTRY_PROFILE_URL + "?id=" + id);
        if (body == null) {
            return null;
        }
        JSONObject json = new JSONObject(body);
        if (json.optInt("error_no", -1) != 0 || json.optJSONObject("data") == null) {
            return null;
        }
        EntryItem item = new EntryItem(id);
        item.extractFields(json.getJSONObject("data"));
        return item;
    }
}
