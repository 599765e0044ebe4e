package com.ss.android.article.share.data;

import org.json.JSONObject;

/**
 * Extra parameters that come with a share panel click; the panel itself passes none.
 */
public class ShareParams {
    public String source;
    public JSONObject extra;
}
