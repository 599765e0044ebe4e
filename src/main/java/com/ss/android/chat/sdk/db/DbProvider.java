/*
 * Hands out the writable SQLite database for the current user, opening it on demand through
 * SessionDbHelper and reusing it while it stays open. A name-keyed map and the
 * currentDb/currentDbName pair both remember opened databases, and switching users closes the
 * previous current database before the next one opens. The method is synchronized on the class, so
 * opening and closing never interleave between callers.
 */
package com.ss.android.chat.sdk.db;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.im.ChatSdkManager;

import java.util.HashMap;

public class DbProvider {
    public static ChangeQuickRedirect redirector;
    public static HashMap<String, SQLiteDatabase> dbCache = new HashMap<>();
    private static String currentDbName = null;
    private static volatile SQLiteDatabase currentDb = null;

    public static synchronized SQLiteDatabase getDatabase() {
        SQLiteDatabase database;
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, 13625, new Class[0], SQLiteDatabase.class)) {
            database = (SQLiteDatabase) PatchProxy.accessDispatch(new Object[0], null, redirector, true, 13625, new Class[0], SQLiteDatabase.class);
        } else {
            try {
                // A uid of zero or below means no user, so null is returned and the cache is not
                // touched.
                if (ChatSdkManager.getInstance().getUid() <= 0) {
                    return null;
                }
                // One database file per logged-in user
                String dbName = ChatSdkManager.getInstance().getUid() + ".db";
                // For example, uid 42 looks up "42.db"; a cached entry that is no longer open,
                // such as one closed when another user became current, is evicted so it is
                // reopened below.
                if (dbCache.containsKey(dbName)) {
                    if (dbCache.get(dbName).isOpen()) {
                        return dbCache.get(dbName);
                    }
                    CloseUtils.closeDatabase(dbCache.get(dbName));
                    dbCache.remove(dbName);
                }
                if (currentDb != null && dbName.equals(currentDbName) && currentDb.isOpen()) {
                    return currentDb;
                }
                // A current database belonging to another user, or one already closed, is closed
                // here so only one file stays current.
                if (currentDb != null) {
                    CloseUtils.closeDatabase(currentDb);
                    currentDb = null;
                    if (dbCache.containsKey(dbName)) {
                        dbCache.remove(dbName);
                    }
                }
                // getWritableDatabase is where SessionDbHelper's onCreate or onUpgrade runs, so
                // all schema work happens inside this locked call.
                SessionDbHelper sessionDbHelper = new SessionDbHelper(ChatSdkManager.getInstance().getContext(), dbName);
                currentDbName = dbName;
                currentDb = sessionDbHelper.getWritableDatabase();
                dbCache.put(dbName, currentDb);
            } catch (Exception e) {
                // On failure, currentDb is returned, which is null once the previous database was closed.
                e.printStackTrace();
            }
            database = currentDb;
        }
        return database;
    }
}
