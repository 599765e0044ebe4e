package com.ss.android.newmedia.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.article.base.utils.prefs.SpMigration;
import com.ss.android.common.app.AppContext;

import java.util.Map;
import java.util.Set;

/**
 * Moves the small preference files (SpMigration.prefixMap) into "main_app_settings", each key
 * under its file's prefix, then sets the "main@is_sp_migrated" flag. Runs once.
 */
public class SpFileMigrator {
    static final String TARGET = "main_app_settings";
    static final String KEY_MIGRATED = "main@is_sp_migrated";

    @SuppressWarnings("unchecked")
    public static synchronized void migrate() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return;
        }
        SharedPreferences target = context.getSharedPreferences(TARGET, Context.MODE_PRIVATE);
        if (target.getBoolean(KEY_MIGRATED, false)) {
            return;
        }
        SharedPreferences.Editor editor = target.edit();
        for (Map.Entry<String, String> file : SpMigration.prefixMap.entrySet()) {
            SharedPreferences source = context.getSharedPreferences(file.getKey(), Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> e : source.getAll().entrySet()) {
                String key = file.getValue() + e.getKey();
                Object value = e.getValue();
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value instanceof Set) {
                    editor.putStringSet(key, (Set<String>) value);
                }
            }
        }
        editor.putBoolean(KEY_MIGRATED, true);
        editor.commit();
    }
}
