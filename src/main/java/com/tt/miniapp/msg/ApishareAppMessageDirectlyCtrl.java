/*
 * Handles the shareAppMessageDirectly call: it reads path, title, imageUrl and desc from the JSON
 * arguments, builds a repost page URI that embeds a link back into this mini app, and starts it
 * for a result from an activity obtained through e_2. Any exception while parsing or launching is
 * logged and answered with a fail message; otherwise ok is sent once openForShare returns.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tt.a.a;
import com.tt.a.b;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.c_2;
import com.tt.miniapphost.e_2;

import org.json.JSONObject;

public class ApishareAppMessageDirectlyCtrl extends a {
    private static final String TAG = "ApishareAppMessageDirectlyCtrl";
    private static final String API = "shareAppMessageDirectly";

    public ApishareAppMessageDirectlyCtrl(String args, int viewId, b apiCallback) {
        super(args, viewId, apiCallback);
    }

    @Override
    public void act() {
        try {
            JSONObject jsStr = new JSONObject(mArgs);
            // optString yields an empty string for missing keys, which later lets the share fall
            // back to the app's default title and cover.
            String path = jsStr.optString("path");
            String title = jsStr.optString("title");
            String imageUrl = jsStr.optString("imageUrl");
            String desc = jsStr.optString("desc");
            String id = AppbrandApplication.getInst().getAppInfo().g;

            openForShare(
                path,
                title,
                imageUrl,
                desc,
                id
            );

            JSONObject resultJson = new JSONObject();
            resultJson.put("errMsg", buildErrorMsg(API, "ok"));
            // Reached only if openForShare did not throw; the same callback id is used for the
            // fail reply below.
            mApiHandlerCallback.callback(mCallBackId, resultJson.toString());

        } catch (Exception e) {
            c_2.a(TAG, "", e);
            // Building the fail reply can itself throw a JSONException, so it gets its own guard
            // to keep act from throwing.
            try {
                JSONObject failJson = new JSONObject();
                failJson.put("errMsg", buildErrorMsg(API, "fail"));
                mApiHandlerCallback.callback(mCallBackId, failJson.toString());
            } catch (Exception e1) {
                c_2.a(TAG, "", e1);
            }
        }
    }

    @Override
    public String getActionName() {
        return API;
    }

    private void openForShare(String path, String title, String imageUrl, String desc, String id) {
        String appId = AppbrandApplication.getInst().getAppInfo().a;
        // 默认标题
        String defaultTitle = AppbrandApplication.getInst().getAppInfo().e;
        // 默认封面
        String defaultCover = AppbrandApplication.getInst().getAppInfo().d;
        // 开始位置
        int cursor = 0;

        String cover = TextUtils.isEmpty(imageUrl) ? defaultCover : imageUrl;
        String desc2 = desc;
        String title2 = TextUtils.isEmpty(title) ? defaultTitle : title;
        // Puts the cursor after the description text: desc "Nice game" gives 9, an empty desc
        // gives 0.
        cursor = TextUtils.isEmpty(desc) ? 0 : desc.length();
        StringBuilder ss = new StringBuilder();
        // Each key and value goes through Uri.encode so characters such as & and = in titles or
        // descriptions cannot break the query.
        ss.append("snssdk143://repost_page").append('?');
        ss.append(Uri.encode("repost_type")).append('=').append(Uri.encode("219")).append('&');
        // The start page is encoded here and the whole link is encoded again as the schema value,
        // so a path like "pages/a?x=1" travels encoded twice.
        String sslocal = "sslocal://microapp?app_id=" + appId;
        if(!TextUtils.isEmpty(path)) {
            sslocal = sslocal + "&start_page=" + Uri.encode(path);
        }
        ss.append(Uri.encode("schema")).append('=').append(Uri.encode(sslocal)).append('&');
        ss.append(Uri.encode("title")).append('=').append(Uri.encode(title2)).append('&');
        ss.append(Uri.encode("cover_url")).append('=').append(Uri.encode(cover)).append('&');
        ss.append(Uri.encode("content")).append('=').append(Uri.encode(desc2)).append('&');
        ss.append(Uri.encode("fw_id_type")).append('=').append(Uri.encode("12")).append('&');
        ss.append(Uri.encode("fw_id")).append('=').append(Uri.encode(id)).append('&');
        ss.append(Uri.encode("opt_id")).append('=').append(Uri.encode(id)).append('&');
        ss.append(Uri.encode("opt_id_type")).append('=').append(Uri.encode("12")).append('&');
        ss.append(Uri.encode("disable_draft")).append('=').append(Uri.encode("1")).append('&');
        ss.append(Uri.encode("cursor_position")).append('=').append(Uri.encode(String.valueOf(cursor)));

        Uri uri = Uri.parse(ss.toString());
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("is_from_self", true);

        Activity activity2 = e_2.a().b();
        if(activity2 != null) {
            // Request code 3 identifies this launch when the result comes back; with no activity
            // available nothing is started.
            activity2.startActivityForResult(intent, 3);
        }
    }
}
