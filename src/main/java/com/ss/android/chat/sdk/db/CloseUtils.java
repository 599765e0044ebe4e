/*
 * Null-tolerant close helpers for a cursor, a database and a compiled statement: each closes a
 * non-null argument and discards any exception thrown by close, so callers can use them on cleanup
 * paths without their own guards.
 */
package com.ss.android.chat.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloseUtils {
    public static ChangeQuickRedirect redirector;

    public static void closeCursor(Cursor cursor) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // accessDispatch and the local close is skipped; the other two helpers follow the same
        // pattern.
        if (PatchProxy.isSupport(new Object[]{cursor}, null, redirector, true, 13562, new Class[]{Cursor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor}, null, redirector, true, 13562, new Class[]{Cursor.class}, Void.TYPE);
        } else if (cursor != null) {
            // A failure while closing is swallowed, so this helper never throws on close.
            try {
                cursor.close();
            } catch (Exception unused) {
            }
        }
    }

    public static void closeDatabase(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, null, redirector, true, 13563, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, null, redirector, true, 13563, new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else if (database != null) {
            try {
                database.close();
            } catch (Exception unused) {
            }
        }
    }

    public static void closeStatement(SQLiteStatement statement) {
        if (PatchProxy.isSupport(new Object[]{statement}, null, redirector, true, 13564, new Class[]{SQLiteStatement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement}, null, redirector, true, 13564, new Class[]{SQLiteStatement.class}, Void.TYPE);
        } else if (statement != null) {
            try {
                statement.close();
            } catch (Exception unused) {
            }
        }
    }
}
