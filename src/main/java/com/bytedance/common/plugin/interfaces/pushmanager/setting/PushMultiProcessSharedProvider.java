package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings store shared by the app's processes: one preferences file
 * ("push_multi_process_config") read and written through MultiProcessShared.
 */
public class PushMultiProcessSharedProvider {
    public static final String SP_CONFIG_NAME = "push_multi_process_config";

    private static volatile MultiProcessShared sInstance;

    public static MultiProcessShared getMultiprocessShared(Context context) {
        if (sInstance == null) {
            synchronized (PushMultiProcessSharedProvider.class) {
                if (sInstance == null) {
                    sInstance = new MultiProcessShared(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static class MultiProcessShared {
        private final SharedPreferences mPrefs;

        MultiProcessShared(Context context) {
            mPrefs = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_MULTI_PROCESS);
        }

        public Editor edit() {
            return new Editor(mPrefs.edit());
        }

        public String getString(String key, String defValue) {
            try {
                return mPrefs.getString(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        public int getInt(String key, int defValue) {
            try {
                return mPrefs.getInt(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        public long getLong(String key, long defValue) {
            try {
                return mPrefs.getLong(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        public boolean getBoolean(String key, boolean defValue) {
            try {
                return mPrefs.getBoolean(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
    }

    public static class Editor {
        private final SharedPreferences.Editor mEditor;

        Editor(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        public Editor putString(String key, String value) {
            mEditor.putString(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            mEditor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            mEditor.putLong(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            mEditor.putBoolean(key, value);
            return this;
        }

        public void apply() {
            mEditor.apply();
        }
    }
}
