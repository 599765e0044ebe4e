package com.ss.android.common.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * Preferences shared by all the app's processes: content://PKG.MultiProcessSharedProvider/TYPE/KEY
 * reads one value of the "multi_process_config" file (TYPE integer, long, float, boolean,
 * string). getPrefs/edit give that file directly.
 */
public class MultiProcessSharedProvider extends ContentProvider {
    public static final String PREFS_NAME = "multi_process_config";

    /** An editor of the shared file. */
    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        public void apply() {
            editor.apply();
        }

        public boolean commit() {
            return editor.commit();
        }
    }

    public static String authority(Context context) {
        return context.getPackageName() + ".MultiProcessSharedProvider";
    }

    public static Uri buildUri(Context context, String key, String type) {
        return Uri.parse("content://" + authority(context) + "/" + type + "/" + key);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Editor edit(Context context) {
        return new Editor(getPrefs(context).edit());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 2 || getContext() == null) return null;
        String type = seg.get(0);
        String key = seg.get(1);
        SharedPreferences sp = getPrefs(getContext());
        if (!sp.contains(key)) return null;
        Object value;
        try {
            switch (type) {
                case "integer":
                    value = sp.getInt(key, 0);
                    break;
                case "long":
                    value = sp.getLong(key, 0L);
                    break;
                case "float":
                    value = sp.getFloat(key, 0f);
                    break;
                case "boolean":
                    value = sp.getBoolean(key, false) ? 1 : 0;
                    break;
                default:
                    value = sp.getString(key, null);
            }
        } catch (ClassCastException e) {
            return null;
        }
        MatrixCursor c = new MatrixCursor(new String[]{"value"});
        c.addRow(new Object[]{value});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (getContext() == null || values == null) return null;
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 2) return null;
        Object v = values.get("value");
        Editor e = edit(getContext());
        String key = seg.get(1);
        if (v instanceof Integer) e.putInt(key, (Integer) v);
        else if (v instanceof Long) e.putLong(key, (Long) v);
        else if (v instanceof Float) e.putFloat(key, (Float) v);
        else if (v instanceof Boolean) e.putBoolean(key, (Boolean) v);
        else if (v != null) e.putString(key, String.valueOf(v));
        else e.remove(key);
        e.apply();
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (getContext() == null || uri.getPathSegments().size() < 2) return 0;
        edit(getContext()).remove(uri.getPathSegments().get(1)).apply();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return insert(uri, values) == null ? 0 : 1;
    }
}
