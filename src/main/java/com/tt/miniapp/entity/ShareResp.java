package com.tt.miniapp.entity;

import org.json.JSONObject;

/** The share server's answer: {"err_no":0,"data":{"title","image_url","mini_image_url","token","ug_url"}}. */
public class ShareResp {
    public int errNo = -1;
    public String message;
    public Data data;

    /** Never null; errNo stays -1 when the text is not JSON. */
    public static ShareResp newShareResp(String json) {
        ShareResp resp = new ShareResp();
        try {
            JSONObject object = new JSONObject(json);
            resp.errNo = object.optInt("err_no", -1);
            resp.message = object.optString("message");
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                Data d = new Data();
                d.title = data.optString("title");
                d.imageUrl = data.optString("image_url");
                d.miniImageUrl = data.optString("mini_image_url");
                d.token = data.optString("token");
                d.ugUrl = data.optString("ug_url");
                resp.data = d;
            }
        } catch (Exception e) {
            resp.errNo = -1;
        }
        return resp;
    }

    public static class Data {
        public String title;
        public String imageUrl;
        public String miniImageUrl;
        public String token;
        public String ugUrl;
    }
}
