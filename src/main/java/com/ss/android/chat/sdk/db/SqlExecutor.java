/*
 * Thin wrapper over the current user's database for raw SQL, queries, deletes, updates, inserts
 * and compiled statements. Each call fetches the database from DbProvider.getDatabase afresh, so
 * it follows whichever user is logged in, and turns a missing database or any exception into a
 * sentinel result instead of throwing: false, null or -1. Errors are logged under the imsdk tag
 * with the exception message.
 */
package com.ss.android.chat.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.util.ImLogger;

public class SqlExecutor {
    public static ChangeQuickRedirect redirector;
    private static SqlExecutor instance;

    /**
     * Lazily creates one shared instance with a double null check, the second inside the class
     * lock so two racing first callers cannot both construct it.
     */
    public static SqlExecutor getInstance() {
        // When PatchProxy.isSupport reports a redirect, the dispatched result is returned in place
        // of the local one, as in every method of this class.
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, 13628, new Class[0], SqlExecutor.class)) {
            return (SqlExecutor) PatchProxy.accessDispatch(new Object[0], null, redirector, true, 13628, new Class[0], SqlExecutor.class);
        }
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
     * True only when the statement ran; no user database or any SQL error gives false, with the
     * error logged.
     */
    public boolean execSql(String sql) {
        if (PatchProxy.isSupport(new Object[]{sql}, this, redirector, false, 13631, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{sql}, this, redirector, false, 13631, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return false;
        }
        try {
            database.execSQL(sql);
            return true;
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return false;
        }
    }

    /**
     * Returns a live Cursor that the caller owns and must close, for example with
     * CloseUtils.closeCursor; null means no database or a failed query, and the failing SQL is
     * appended to the logged message.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{sql, selectionArgs}, this, redirector, false, 13632, new Class[]{String.class, String[].class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{sql, selectionArgs}, this, redirector, false, 13632, new Class[]{String.class, String[].class}, Cursor.class);
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return null;
        }
        try {
            return database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage() + sql);
            return null;
        }
    }

    /**
     * True only when at least one row was removed, so a where clause matching nothing returns
     * false just like an empty table name, a missing database or an error. A null whereClause
     * deletes every row of the table.
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        if (PatchProxy.isSupport(new Object[]{table, whereClause, whereArgs}, this, redirector, false, 13633, new Class[]{String.class, String.class, String[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{table, whereClause, whereArgs}, this, redirector, false, 13633, new Class[]{String.class, String.class, String[].class}, Boolean.TYPE)).booleanValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null || TextUtils.isEmpty(table)) {
            return false;
        }
        try {
            if (database.delete(table, whereClause, whereArgs) > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return false;
        }
    }

    /**
     * Returns the affected row count, so 0 means nothing matched, while -1 marks no database, an
     * empty table name or an exception; callers must tell these apart.
     */
    public int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        if (PatchProxy.isSupport(new Object[]{table, contentValues, whereClause, whereArgs}, this, redirector, false, 13634, new Class[]{String.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{table, contentValues, whereClause, whereArgs}, this, redirector, false, 13634, new Class[]{String.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return -1;
        }
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        try {
            return database.update(table, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the new row id or -1; SQLiteDatabase.insert itself also returns -1 when the insert
     * fails, so -1 covers both that case and the checks here.
     */
    public long insert(String table, String nullColumnHack, ContentValues contentValues) {
        if (PatchProxy.isSupport(new Object[]{table, nullColumnHack, contentValues}, this, redirector, false, 13636, new Class[]{String.class, String.class, ContentValues.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{table, nullColumnHack, contentValues}, this, redirector, false, 13636, new Class[]{String.class, String.class, ContentValues.class}, Long.TYPE)).longValue();
        }
        SQLiteDatabase database = DbProvider.getDatabase();
        if (database == null) {
            return -1;
        }
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        try {
            return database.insert(table, nullColumnHack, contentValues);
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
            return -1;
        }
    }

    /**
     * A null or empty sql string returns null before the database is fetched. A returned statement
     * belongs to the caller, who closes it, for instance with CloseUtils.closeStatement.
     */
    public SQLiteStatement compileStatement(String sql) {
        if (PatchProxy.isSupport(new Object[]{sql}, this, redirector, false, 13637, new Class[]{String.class}, SQLiteStatement.class)) {
            return (SQLiteStatement) PatchProxy.accessDispatch(new Object[]{sql}, this, redirector, false, 13637, new Class[]{String.class}, SQLiteStatement.class);
        } else if (TextUtils.isEmpty(sql)) {
            return null;
        } else {
            SQLiteDatabase database = DbProvider.getDatabase();
            if (database == null) {
                return null;
            }
            try {
                return database.compileStatement(sql);
            } catch (Exception e) {
                ImLogger.error("imsdk", e.getMessage());
                return null;
            }
        }
    }
}
