package com.ss.android.article.common.share.helper;

import android.app.Activity;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.data.ShareData;
import com.ss.android.article.common.share.entry.ShareEntry;
import com.ss.android.article.common.share.util.ShareUtils;
import com.ss.android.article.share.data.ShareSession;
import com.ss.android.article.share.entity.BaseShareContent;
import com.ss.android.article.share.handler.WxShareHandler;

import org.json.JSONObject;

/**
 * Shares an item to WeChat (type 0 a chat, any other type moments) and keeps the share's record
 * until WeChat's answer arrives (see WeixinCallbackHandler).
 */
public class ShareStateHolder {
    private static ShareData currentShareData;

    private final Activity activity;
    private final AppContext appContext;
    private final int type;
    private JSONObject extraJson;
    private ShareData shareData;

    private ShareStateHolder(Activity activity, AppContext appContext, int type) {
        this.activity = activity;
        this.appContext = appContext;
        this.type = type;
    }

    public static ShareStateHolder create(Activity activity, AppContext appContext, int type) {
        return new ShareStateHolder(activity, appContext, type);
    }

    public static synchronized ShareData getCurrentShareData() {
        return currentShareData;
    }

    public static synchronized void clearCurrentShareData() {
        currentShareData = null;
    }

    private static synchronized void setCurrentShareData(ShareData data) {
        currentShareData = data;
    }

    /**
     * The click event name of a share type.
     */
    public static String getEventName(int type) {
        return type == 0 ? "share_weixin" : "share_weixin_moments";
    }

    /**
     * Starts a fresh share record for this holder's type.
     */
    public void prepare() {
        shareData = new ShareData();
        shareData.weixinShareType = type;
        shareData.platform = type == 0 ? 1 : 2;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Shares the item (an article, update or entry). Returns false when there is nothing to share
     * or no share could be started; on success the record stays current until WeChat answers.
     */
    public boolean share(Object item, Object... extra) {
        if (item == null || activity == null) {
            return false;
        }
        if (shareData == null) {
            prepare();
        }
        String title = ShareUtils.getTitle(item);
        String url = ShareUtils.getShareUrl(item);
        long id = ShareUtils.getId(item);
        shareData.title = title;
        shareData.targetUrl = url;
        shareData.groupId = id;
        shareData.itemId = id;
        shareData.extraId = id;
        shareData.logExtra = extraJson;
        shareData.extraData = extraJson;
        shareData.shareTime = String.valueOf(System.currentTimeMillis());

        BaseShareContent content = new BaseShareContent();
        content.setTitle(title);
        content.setTargetUrl(url);
        WxShareHandler handler = WxShareHandler.getInstance(activity, false);
        handler.setTimeline(type != 0);
        setCurrentShareData(shareData);
        ShareSession.pendingEntry = new ShareEntry(id, title, url);
        boolean started = handler.share(content);
        if (!started) {
            clearCurrentShareData();
            ShareSession.pendingEntry = null;
        }
        return started;
    }
}
