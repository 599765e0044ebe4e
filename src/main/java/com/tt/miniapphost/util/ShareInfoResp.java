package com.tt.miniapphost.util;

import android.text.TextUtils;

import org.json.JSONObject;

/** The share server's answer to decode_token: {"err_no":0,"data":{...}}. */
public class ShareInfoResp {
    public int errNo = -1;
    public String message;
    public Data data;

    /** null when the text is empty or not JSON. */
    public static ShareInfoResp parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ShareInfoResp resp = new ShareInfoResp();
            resp.errNo = object.optInt("err_no", -1);
            resp.message = object.optString("message");
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                Data d = new Data();
                d.appId = data.optString("app_id");
                d.title = data.optString("title");
                d.desc = data.optString("description");
                d.imageUrl = data.optString("image_url");
                d.query = data.optString("query");
                d.schema = data.optString("schema");
                resp.data = d;
            }
            return resp;
        } catch (Exception e) {
            return null;
        }
    }

    public static class Data {
        public String appId;
        public String title;
        public String desc;
        public String imageUrl;
        public String query;
        public String schema;
    }
}
