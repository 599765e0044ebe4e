package com.ss.android.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ss.android.account.model.UserModel;

/**
 * Chat users cached in the letters database, keyed by user id.
 */
public class IMLettersUserDBHandle {
    private static IMLettersUserDBHandle sInstance;
    private final IMLettersDbHelper helper;

    private IMLettersUserDBHandle(Context context) {
        helper = IMLettersDbHelper.get(context);
    }

    public static synchronized IMLettersUserDBHandle inst(Context context) {
        if (sInstance == null) {
            sInstance = new IMLettersUserDBHandle(context);
        }
        return sInstance;
    }

    /**
     * The stored user, or null when the id was never stored.
     */
    public UserModel getUserById(long userId) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(IMLettersDbHelper.TABLE_USER, null, "user_id = ?",
                    new String[]{String.valueOf(userId)}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UserModel model = new UserModel();
            model.setUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
            model.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
            model.setAvatarUrl(cursor.getString(cursor.getColumnIndex("avatar_url")));
            model.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            model.setBlocking(cursor.getInt(cursor.getColumnIndex("is_blocking")) != 0);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean insertOrUpdateUser(UserModel model) {
        if (model == null || model.getUserId() <= 0) {
            return false;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", model.getUserId());
            values.put("user_name", model.getUserName());
            values.put("avatar_url", model.getAvatarUrl());
            values.put("gender", model.getGender());
            values.put("is_blocking", model.isBlocking() ? 1 : 0);
            values.put("update_time", System.currentTimeMillis());
            return db.insertWithOnConflict(IMLettersDbHelper.TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
