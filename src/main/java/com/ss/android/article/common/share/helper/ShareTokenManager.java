/*
 * Holds one process-wide share token and talks to the service about it. requestToken sends an
 * asynchronous GET for the token and hands the reply to a GetTokenCallback bound to this manager.
 * getToken just returns the token field, which starts empty. uploadToken posts a token as a form
 * field, and readClipboardToken pulls a prefixed token off the clipboard.
 */
package com.ss.android.article.common.share.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.smallgame.utils.ClipboardUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 小游戏获取分享token的助手类
 *
 */

public class ShareTokenManager {

    private static volatile ShareTokenManager instance;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-visible and initially empty, so getToken returns "" rather than null until the field
     * is reassigned.
     */
    String token = "";

    private ShareTokenManager() {
    }

    /**
     * Double-checked locking on the volatile instance, so concurrent first calls still create a
     * single manager.
     */
    public static ShareTokenManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 12931, new Class[0], ShareTokenManager.class)) {
            return (ShareTokenManager) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 12931, new Class[0], ShareTokenManager.class);
        }
        if (instance == null) {
            synchronized (ShareTokenManager.class) {
                if (instance == null) {
                    instance = new ShareTokenManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取分享口令
     */
    interface GetShareTokenService {
        @GET
        Call<String> getShareToken(@Url String url,
                                                @QueryMap(encoded = true) Map<String, Object> params);
    }

    /**
     * 回传分享口令
     */
    interface UploadTokenService {
        @POST("/share/load_third_token")
        @FormUrlEncoded
        Call<String> uploadShareToken(@Field("share_token") String shareToken);
    }

    /**
     * Gson mapping of the JSON reply keys data, err_no and message.
     */
    static class TokenResponse {
        @SerializedName("data")
        public String data;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("message")
        public String message;
    }


    public String getToken() {
        return token;
    }


    public void requestToken() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 12932, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 12932, new Class[0], Void.TYPE);
            return;
        }
        // Queries with an empty parameter map. The call returns at once, and the result arrives
        // later through the callback.
        GetShareTokenService call = RetrofitUtils.createSsService("http://api.service.example", GetShareTokenService.class);
        call.getShareToken("/share/get_token", Collections.<String, Object>emptyMap()).enqueue(new GetTokenCallback(this));
    }

    /**
     * 上传口令
     */

    public void uploadToken(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, quickRedirect, false, 12933, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, quickRedirect, false, 12933, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Null or empty tokens are not sent.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        UploadTokenService uploadTokenService = RetrofitUtils.createSsService("http://api.service.example", UploadTokenService.class);
        Map<String, String> params = new HashMap<>();
        uploadTokenService.uploadShareToken(token).enqueue(new UploadTokenCallback(this));
    }

    /**
     * 读取剪贴板
     */

    public String readClipboardToken() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 12934, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 12934, new Class[0], String.class);
        }
        Context context = AppContext.getContext();
        CharSequence text = ClipboardUtils.getClipboardText(context);
        // Only text starting with the AAA prefix counts: the clipboard is cleared and the rest is
        // returned, e.g. AAAxyz gives xyz. Empty or other text returns null and leaves the
        // clipboard as it was.
        if (TextUtils.isEmpty(text)) {
            return null;
        } else if (text.toString().startsWith("AAA")) {
            ClipboardUtils.clearClipboard(context);
            return text.toString().substring("AAA".length());
        } else {
            return null;
        }
    }

}
