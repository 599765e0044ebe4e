package com.tt.miniapp;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * app-config.json of a mini app or game: entry page, screen orientation, the global window and
 * per-page window settings (navigation bar), and the tab bar.
 */
public class AppConfig {
    public String mEntryPath;
    public String screenOrientation = "portrait";
    public boolean isBackToHome;
    public TabBar tabBar;
    public Page page = new Page();
    public Global global = new Global();

    /** Page paths are compared without their .html ending. */
    public static String cutHtmlSuffix(String path) {
        if (path == null) {
            return null;
        }
        int query = path.indexOf('?');
        String pure = query >= 0 ? path.substring(0, query) : path;
        if (pure.endsWith(".html")) {
            pure = pure.substring(0, pure.length() - 5);
        }
        return query >= 0 ? pure + path.substring(query) : pure;
    }

    /** The config in the JSON text; an empty config when the text is not JSON. */
    public static AppConfig parseAppConfig(String json) {
        AppConfig config = new AppConfig();
        if (TextUtils.isEmpty(json)) {
            return config;
        }
        try {
            JSONObject object = new JSONObject(json);
            config.mEntryPath = cutHtmlSuffix(object.optString("entryPagePath", null));
            JSONArray pages = object.optJSONArray("pages");
            if (TextUtils.isEmpty(config.mEntryPath) && pages != null && pages.length() > 0) {
                config.mEntryPath = cutHtmlSuffix(pages.optString(0));
            }
            config.screenOrientation = object.optString("deviceOrientation", object.optString("screenOrientation", "portrait"));
            JSONObject global = object.optJSONObject("global");
            JSONObject globalWindow = global != null ? global.optJSONObject("window") : object.optJSONObject("window");
            if (globalWindow != null) {
                config.global.window = Window.parse(globalWindow);
            }
            JSONObject page = object.optJSONObject("page");
            if (page != null) {
                Iterator<String> keys = page.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject pageObject = page.optJSONObject(key);
                    JSONObject window = pageObject == null ? null : pageObject.optJSONObject("window");
                    if (window != null) {
                        config.page.pageConfig.put(cutHtmlSuffix(key), Window.parse(window));
                    }
                }
            }
            JSONObject tabBar = object.optJSONObject("tabBar");
            if (tabBar != null) {
                config.tabBar = TabBar.parse(tabBar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public static class Global {
        public Window window;
    }

    public static class Page {
        public Map<String, Window> pageConfig = new HashMap<>();
    }

    /** Navigation bar settings; each has* tells whether the config gave that value. */
    public static class Window {
        public boolean hasNavigationBarBackgroundColor;
        public String navigationBarBackgroundColor;
        public boolean hasNavigationBarTextStyle;
        public String navigationBarTextStyle;
        public boolean hasNavigationBarTitleText;
        public String navigationBarTitleText;
        public boolean hasNavigationStyle;
        public String navigationStyle;
        public boolean disableScroll;

        static Window parse(JSONObject object) {
            Window window = new Window();
            window.hasNavigationBarBackgroundColor = object.has("navigationBarBackgroundColor");
            window.navigationBarBackgroundColor = object.optString("navigationBarBackgroundColor");
            window.hasNavigationBarTextStyle = object.has("navigationBarTextStyle");
            window.navigationBarTextStyle = object.optString("navigationBarTextStyle");
            window.hasNavigationBarTitleText = object.has("navigationBarTitleText");
            window.navigationBarTitleText = object.optString("navigationBarTitleText");
            window.hasNavigationStyle = object.has("navigationStyle");
            window.navigationStyle = object.optString("navigationStyle");
            window.disableScroll = object.optBoolean("disableScroll");
            return window;
        }
    }

    public static class TabBar {
        public String color;
        public String selectedColor;
        public String backgroundColor;
        public ArrayList<TabContent> tabs = new ArrayList<>();

        static TabBar parse(JSONObject object) {
            TabBar tabBar = new TabBar();
            tabBar.color = object.optString("color");
            tabBar.selectedColor = object.optString("selectedColor");
            tabBar.backgroundColor = object.optString("backgroundColor");
            JSONArray list = object.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    TabContent tab = new TabContent();
                    tab.pagePath = cutHtmlSuffix(item.optString("pagePath"));
                    tab.text = item.optString("text");
                    tab.iconPath = item.optString("iconPath");
                    tab.selectedIconPath = item.optString("selectedIconPath");
                    tabBar.tabs.add(tab);
                }
            }
            return tabBar;
        }

        public static class TabContent {
            public String pagePath;
            public String text;
            public String iconPath;
            public String selectedIconPath;
        }
    }
}
