/*
 * Holds a display name and an open link, read from a JSON object by fromJson.
 */
package com.ss.android.article.common.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 包含名称和打开链接的数据类
 *
 */
public class LinkItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String openUrl;

    public void fromJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 12785, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 12785, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // optString gives an empty string instead of null for a missing key, so both fields end up
        // non-null; a null json throws NullPointerException here.
        this.name = json.optString("name");
        this.openUrl = json.optString("open_url");
    }
}
