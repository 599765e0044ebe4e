package com.ss.android.chat.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.util.ImLogger;

/**
 * Each call fetches the database through DbProvider.getDatabase, so it acts on the user logged in
 * at that moment. Errors are logged under "imsdk" and turned into false, null or -1 instead of
 * being thrown.
 */
public class SqlExecutor {
    public static ChangeQuickRedirect redirector;
    private static SqlExecutor instance;

    public static SqlExecutor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, 13628, new Class[0], SqlExecutor.class)) {
            return (SqlExecutor) PatchProxy.accessDispatch(new Object[0], null, redirector, true, 13628, new Class[0], SqlExecutor.class);
        }
        // Created lazily on first use and shared from then on.
        if (instance == null) {
            synchronized (SqlExecutor.class) {
                if (instance == null) {
                    instance = new SqlExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * true only when execSQL completes. Returns false when there is no user database or the SQL
     * fails.
     */
    public boolean execSql(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, redirector, false, 13631, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, redirector, false, 13631, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return false;
        }
        try {
            database.execSQL(str);
            return true;
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return false;
        }
    }

    /**
     * The caller owns the returned cursor and must close it, for example with
     * CloseUtils.closeCursor. null means no database or a failed query.
     */
    public Cursor query(String str, String[] strArr) {
        if (PatchProxy.isSupport(new Object[]{str, strArr}, this, redirector, false, 13632, new Class[]{String.class, String[].class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{str, strArr}, this, redirector, false, 13632, new Class[]{String.class, String[].class}, Cursor.class);
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return null;
        }
        try {
            return database.rawQuery(str, strArr);
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage() + str);
            return null;
        }
    }

    /**
     * true only if at least one row was deleted, so deleting zero rows also gives false. A null
     * where clause deletes every row.
     */
    public boolean delete(String str, String str2, String[] strArr) {
        if (PatchProxy.isSupport(new Object[]{str, str2, strArr}, this, redirector, false, 13633, new Class[]{String.class, String.class, String[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str, str2, strArr}, this, redirector, false, 13633, new Class[]{String.class, String.class, String[].class}, Boolean.TYPE)).booleanValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null || TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            if (database.delete(str, str2, strArr) > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return false;
        }
    }

    /**
     * Returns the number of rows changed, or 0 when none match. Returns -1 for no database, an
     * empty table name or an error.
     */
    public int update(String str, ContentValues contentValues, String str2, String[] strArr) {
        if (PatchProxy.isSupport(new Object[]{str, contentValues, str2, strArr}, this, redirector, false, 13634, new Class[]{String.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str, contentValues, str2, strArr}, this, redirector, false, 13634, new Class[]{String.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return -1;
        }
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            return database.update(str, contentValues, str2, strArr);
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the new row id, or -1 for no database, an empty table name or an error.
     * SQLiteDatabase.insert also returns -1 when the insert itself fails.
     */
    public long insert(String str, String str2, ContentValues contentValues) {
        if (PatchProxy.isSupport(new Object[]{str, str2, contentValues}, this, redirector, false, 13636, new Class[]{String.class, String.class, ContentValues.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{str, str2, contentValues}, this, redirector, false, 13636, new Class[]{String.class, String.class, ContentValues.class}, Long.TYPE)).longValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return -1;
        }
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            return database.insert(str, str2, contentValues);
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return -1;
        }
    }

    /**
     * The caller owns the statement and must close it with CloseUtils.closeStatement. Empty SQL
     * returns null before the database is fetched.
     */
    public SQLiteStatement compileStatement(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, redirector, false, 13637, new Class[]{String.class}, SQLiteStatement.class)) {
            return (SQLiteStatement) PatchProxy.accessDispatch(new Object[]{str}, this, redirector, false, 13637, new Class[]{String.class}, SQLiteStatement.class);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            SQLiteDatabase database = DbProvider.getDatabase();
            if (database == null) {
                return null;
            }
            try {
                return database.compileStatement(str);
            } catch (Exception e) {
                ImLogger.error("imsdk", e.getMessage());
                return null;
            }
        }
    }
}
