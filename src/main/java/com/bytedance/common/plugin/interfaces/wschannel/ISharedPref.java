package com.bytedance.common.plugin.interfaces.wschannel;

/**
 * Preferences the wschannel service reads and writes (ws_apps, frontier_urls, frontier_enabled).
 */
public interface ISharedPref {
    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    void putString(String key, String value);
}
