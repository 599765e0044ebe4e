/*
 * Model of a post filled from a JSONObject. extractFields first runs the BaseItem extraction, then
 * copies scalar fields with defaults and halves the score. For each image list and the position,
 * it keeps both the raw JSON text and a Gson-parsed object, using the TypeToken subclasses to give
 * Gson the generic list type. getItemKey derives the key from postId through buildItemKey. Each of
 * getItemKey, buildItemKey and extractFields first asks PatchProxy whether a replacement is
 * registered and, if one is, returns through it instead of running its own body.
 */
package com.ss.android.article.common.model.ugc;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.model.Geography;
import com.ss.android.image.Image;
import com.ss.android.model.BaseItem;

import java.util.List;

import org.json.JSONObject;

public class UgcPost extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long postId;
    public long createTime;
    public int status;
    public String title;
    public String content;
    public String schema;
    public int preload;
    /**
     * Each *Json field holds the raw text of the matching key and is set alongside its parsed list
     * or object, only when that key is present.
     */
    public String largeImageListJson;
    public String thumbImageListJson;
    public List<Image> largeImageList;
    public List<Image> thumbImageList;
    public String ugcCutImageListJson;
    public List<Image> ugcCutImageList;
    public String showTips;

    public String rid;

    /**
     * 分数
     */
    public float score;

    public Geography position;
    public String positionJson;
    public int innerUiFlag;
    public String tinyToutiaoUrl;
    public int maxTextLine;
    public int defaultTextLine;
    @Deprecated
    public PostUiStyle uiStyle;

    public String h5Extra;

    // this class is used to extract the ui_type field in the json to ui_type field in java class
    public static class PostUiStyle {
        public int uiType;
    }

    @Override
    public String getItemKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12751, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12751, new Class[0], String.class);
        }
        // Passes postId as both ids, so a positive postId gives "i_<postId>" and a zero or
        // negative one gives "g_<postId>".
        return buildItemKey(postId, postId);
    }

    public static String buildItemKey(long groupId, long itemId) {
        if (PatchProxy.isSupport(new Object[]{new Long(groupId), new Long(itemId)}, null, changeQuickRedirect, true, 12752, new Class[]{Long.TYPE, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(groupId), new Long(itemId)}, null, changeQuickRedirect, true, 12752, new Class[]{Long.TYPE, Long.TYPE}, String.class);
        }
        // The item id wins when positive: (0, 42) gives "i_42", while (7, 0) and (7, -1) both give
        // "g_7".
        return itemId > 0 ? "i_" + String.valueOf(itemId) : "g_" + String.valueOf(groupId);
    }

    @Override
    public void extractFields(JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 12753, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 12753, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // Runs before the null check below, so the base extraction is invoked even when data is
        // null.
        super.extractFields(data);
        if (data != null) {
            // A fresh PostUiStyle is created on each call, replacing any earlier one.
            uiStyle = new PostUiStyle();
            uiStyle.uiType = data.optInt("ui_type");
            maxTextLine = data.optInt("max_text_line");
            defaultTextLine = data.optInt("default_text_line");

            content = data.optString("content");
            schema = data.optString("schema");
            title = data.optString("title");
            innerUiFlag = data.optInt("inner_ui_flag");
            tinyToutiaoUrl = data.optString("tiny_toutiao_url");
            createTime = data.optLong("create_time");
            // Missing keys fall back to status 1, preload 0 and an empty show_tips; the other opt
            // calls give 0 or an empty string.
            status = data.optInt("status", 1);
            showTips = data.optString("show_tips", "");
            preload = data.optInt("preload", 0);
            h5Extra = data.optString("h5_extra");
            // rid is overwritten only when the key exists, so a later parse without it keeps the
            // earlier value.
            if (data.has("rid")) {
                rid = data.optString("rid");
            }
            try {
                // Parses the string and halves it, so "9.0" becomes 4.5. A missing key yields an
                // empty string, whose NumberFormatException is swallowed, leaving score unchanged.
                score = Float.valueOf(data.optString("score")) / 2;
            } catch (NumberFormatException e) {
            }

            GsonManager gson = GsonManager.getInstance();
            if (data.has("large_image_list")) {
                largeImageListJson = data.optString("large_image_list");
                // The TypeToken subclass supplies the parameterized ArrayList<Image> type, which a
                // plain Class argument could not express.
                largeImageList = gson.fromJson(largeImageListJson, new ImageListToken(this).getType());
            }
            if (data.has("thumb_image_list")) {
                thumbImageListJson = data.optString("thumb_image_list");
                thumbImageList = gson.fromJson(thumbImageListJson, new ThumbImageListToken(this).getType());
            }
            if (data.has("position")) {
                positionJson = data.optString("position");
                this.position = gson.fromJson(positionJson, Geography.class);
            }
            if (data.has("user_repin")) {
                // Any nonzero user_repin counts as true; the repin time is read only together with
                // it and defaults to 0.
                mUserRepin = data.optInt("user_repin", 0) != 0;
                mUserRepinTime = data.optLong("user_repin_time", 0);
            }
            if (data.has("ugc_cut_image_list")) {
                ugcCutImageListJson = data.optString("ugc_cut_image_list", "");
                ugcCutImageList = gson.fromJson(ugcCutImageListJson, new CutImageListToken(this).getType());
            }
        }
    }

    protected UgcPost() {
        super(null, 0L);
    }
}
