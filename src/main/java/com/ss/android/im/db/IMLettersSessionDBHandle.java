package com.ss.android.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Per-session data of the letters database: the unsent draft of each chat, keyed by session name.
 */
public class IMLettersSessionDBHandle {
    private static IMLettersSessionDBHandle sInstance;
    private final IMLettersDbHelper helper;

    private IMLettersSessionDBHandle(Context context) {
        helper = IMLettersDbHelper.get(context);
    }

    public static synchronized IMLettersSessionDBHandle inst(Context context) {
        if (sInstance == null) {
            sInstance = new IMLettersSessionDBHandle(context);
        }
        return sInstance;
    }

    /**
     * The stored draft, or null when the session has no row.
     */
    public String getLettersDraftBySessionName(String sessionName) {
        if (sessionName == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(IMLettersDbHelper.TABLE_SESSION, new String[]{"draft"},
                    "session_name = ?", new String[]{sessionName}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String draft = cursor.getString(0);
            return draft == null ? "" : draft;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean insertOrUpdateLettersDraft(String sessionName, String draft) {
        if (sessionName == null) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("session_name", sessionName);
            values.put("draft", draft);
            values.put("update_time", System.currentTimeMillis());
            return helper.getWritableDatabase().insertWithOnConflict(IMLettersDbHelper.TABLE_SESSION, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateLettersDraft(String sessionName, String draft) {
        if (sessionName == null) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("draft", draft);
            values.put("update_time", System.currentTimeMillis());
            int rows = helper.getWritableDatabase().update(IMLettersDbHelper.TABLE_SESSION, values, "session_name = ?",
                    new String[]{sessionName});
            return rows > 0 || insertOrUpdateLettersDraft(sessionName, draft);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
