package com.ss.android.article.common.share.helper;

import android.app.Activity;

import com.ss.android.article.common.share.util.ShareUtils;
import com.ss.android.article.share.entity.BaseShareContent;
import com.ss.android.article.share.handler.BaseShareHandler;
import com.ss.android.article.share.handler.QqShareHandler;

import org.json.JSONObject;

/**
 * Shares an item (article, update, entry) to a QQ chat.
 */
public class QQShareProvider {
    protected final Activity activity;
    protected JSONObject extraJson;

    public QQShareProvider(Activity activity) {
        this.activity = activity;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    protected BaseShareHandler createHandler() {
        return new QqShareHandler(activity);
    }

    /**
     * Returns true when a share was started; false for a null item.
     */
    public boolean share(Object item, Object... extra) {
        if (item == null || activity == null) {
            return false;
        }
        BaseShareContent content = new BaseShareContent();
        content.setTitle(ShareUtils.getTitle(item));
        content.setTargetUrl(ShareUtils.getShareUrl(item));
        return createHandler().share(content);
    }
}
