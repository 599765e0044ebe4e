package com.ss.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A key-value store over one SharedPreferences file, one instance per file name. getInstance()
 * and getInstance(context) give the default file, the same one {@link SettingsStore} uses.
 */
public class PreferenceStore {
    private static final Map<String, PreferenceStore> sStores = new HashMap<>();

    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore getInstance() {
        return getInstance(StoreContext.get(), SettingsStore.DEFAULT_TABLE);
    }

    public static PreferenceStore getInstance(Context context) {
        return getInstance(context, SettingsStore.DEFAULT_TABLE);
    }

    public static PreferenceStore getInstance(Context context, String name) {
        StoreContext.set(context);
        String table = name == null || name.length() == 0 ? SettingsStore.DEFAULT_TABLE : name;
        synchronized (sStores) {
            PreferenceStore store = sStores.get(table);
            if (store == null) {
                Context ctx = context != null ? context : StoreContext.get();
                store = new PreferenceStore(ctx.getSharedPreferences(table, Context.MODE_PRIVATE));
                sStores.put(table, store);
            }
            return store;
        }
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return preferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return preferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
