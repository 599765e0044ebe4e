package com.ss.android.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The private-letter database (im_letters.db): cached chat users and per-session drafts.
 */
class IMLettersDbHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "im_letters.db";
    static final int DB_VERSION = 1;
    static final String TABLE_USER = "letters_user";
    static final String TABLE_SESSION = "letters_session";

    private static IMLettersDbHelper sInstance;

    static synchronized IMLettersDbHelper get(Context context) {
        if (sInstance == null) {
            sInstance = new IMLettersDbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    private IMLettersDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER + " (user_id INTEGER PRIMARY KEY, user_name TEXT, "
                + "avatar_url TEXT, gender TEXT, is_blocking INTEGER DEFAULT 0, update_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SESSION + " (session_name TEXT PRIMARY KEY, draft TEXT, "
                + "update_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSION);
        onCreate(db);
    }
}
