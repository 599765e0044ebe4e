package com.ss.android.newmedia.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.app.AppContext;

/**
 * The app's preferences files. Without a file name the main settings file ("main_app_settings") is
 * used.
 */
public class SharedPrefHelper {
    public static final String DEFAULT_SP_NAME = "main_app_settings";

    private static final SharedPrefHelper INSTANCE = new SharedPrefHelper();

    public static SharedPrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPrefHelper() {
    }

    public SharedPreferences getSharedPreferences(String name) {
        Context context = AppContext.getAppContext();
        return context.getSharedPreferences(name == null ? DEFAULT_SP_NAME : name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences(DEFAULT_SP_NAME);
    }

    public SharedPreferences.Editor getEditor(String name) {
        return getSharedPreferences(name).edit();
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }
}
