package com.ss.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's key-value settings, kept in the SharedPreferences file "sg_settings_store". Other
 * tables (for example "sg_account_table") are reached by name through getPreferences/edit.
 * Every put is applied at once, so a value written is read back immediately by any caller.
 */
public class SettingsStore {
    public static final String DEFAULT_TABLE = "sg_settings_store";

    private static volatile SettingsStore sInstance;

    private final Context context;

    private SettingsStore(Context context) {
        this.context = context;
    }

    public static SettingsStore getInstance() {
        if (sInstance == null) {
            synchronized (SettingsStore.class) {
                if (sInstance == null) {
                    sInstance = new SettingsStore(StoreContext.get());
                }
            }
        }
        return sInstance;
    }

    public static SettingsStore getInstance(Context context) {
        StoreContext.set(context);
        return getInstance();
    }

    /**
     * The named table; null or empty gives the default one.
     */
    public SharedPreferences getPreferences(String name) {
        String table = name == null || name.length() == 0 ? DEFAULT_TABLE : name;
        return context.getSharedPreferences(table, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return getPreferences(null);
    }

    public SharedPreferences.Editor edit(String name) {
        return getPreferences(name).edit();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public String getString(String key, String defValue) {
        try {
            return getPreferences().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return getPreferences().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return getPreferences().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return getPreferences().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public float getFloat(String key, float defValue) {
        try {
            return getPreferences().getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    /**
     * Stores the value under the type it has (String, Integer, Long, Boolean, Float, a string set;
     * anything else as its toString); null removes the key.
     */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
