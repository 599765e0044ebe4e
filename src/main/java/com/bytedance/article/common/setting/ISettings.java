package com.bytedance.article.common.setting;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A group of settings kept in preferences and updated from the server's settings JSON.
 */
public interface ISettings {
    /** Reads the settings from the preferences. */
    void loadData(SharedPreferences sp);

    /** Writes the settings into the editor (the caller applies it). */
    void saveData(SharedPreferences.Editor editor);

    /** Takes the values of the server settings it knows; returns whether any of them changed. */
    boolean tryUpdateAppSetting(JSONObject setting);
}
