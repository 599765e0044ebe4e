package com.ss.android.article.common.wschannel;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.plugin.interfaces.wschannel.ISharedPref;

/**
 * The websocket channel's settings store (registered apps "ws_apps", frontier urls and switch),
 * one SharedPreferences file shared by every caller in the process.
 */
public class SharedPrefWrapper implements ISharedPref {
    private static final String PREF_NAME = "wschannel_settings";
    private static volatile SharedPrefWrapper sInstance;

    private final SharedPreferences prefs;

    private SharedPrefWrapper(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefWrapper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPrefWrapper.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefWrapper(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
