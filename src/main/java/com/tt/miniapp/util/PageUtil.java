package com.tt.miniapp.util;

import android.text.TextUtils;

import com.tt.miniapp.AppConfig;

import org.json.JSONObject;

/** The arguments of the page routing APIs. */
public class PageUtil {

    /** {"url":"pages/a?x=1","delta":1}; the url loses its .html ending, delta is at least 1. */
    public static PageRouterParams parseRouteParams(String params) {
        PageRouterParams result = new PageRouterParams();
        try {
            JSONObject object = new JSONObject(params);
            result.url = AppConfig.cutHtmlSuffix(object.optString("url"));
            result.delta = Math.max(1, object.optInt("delta", 1));
        } catch (Exception e) {
            result.delta = 1;
        }
        return result;
    }

    /** Whether the page (without its query) is one of the tab bar's pages. */
    public static boolean isTabPage(String url, AppConfig config) {
        if (TextUtils.isEmpty(url) || config == null || config.tabBar == null || config.tabBar.tabs == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        for (AppConfig.TabBar.TabContent tab : config.tabBar.tabs) {
            if (TextUtils.equals(tab.pagePath, path)) {
                return true;
            }
        }
        return false;
    }

    public static class PageRouterParams {
        public String url;
        public int delta = 1;
    }
}
