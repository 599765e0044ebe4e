/*
 * Opens a per-user SQLite file at schema version 6, creating the ss_session_list table on first
 * open and migrating older files step by step. SQLiteOpenHelper calls onCreate for a new file and
 * onUpgrade when the stored version is lower; onUpgrade runs each step whose version test matches,
 * in a fixed order. Message tables are found by listing sqlite_master and keeping names that start
 * with ssim_, and each per-table migration runs inside one transaction where a table that fails to
 * alter is dropped.
 */
package com.ss.android.chat.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.Iterator;
import java.util.LinkedList;

public class SessionDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect redirector;

    /**
     * The superclass compares this version with the one stored in the file: a missing file
     * triggers onCreate, a lower stored version triggers onUpgrade. The null cursor factory
     * selects the default cursors.
     */
    public SessionDbHelper(Context context, String name) {
        super(context, name, null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // As in every method here, a redirect reported by PatchProxy.isSupport replaces the body;
        // the return keeps the local schema work from also running.
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13615, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13615, new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // A fresh file gets the full current column set in one statement, so none of the onUpgrade
        // steps apply to it.
        createSessionTableIfAbsent(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Object[] args = {database, new Integer(oldVersion), new Integer(newVersion)};
        if (PatchProxy.isSupport(args, this, redirector, false, 13616, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Integer(oldVersion), new Integer(newVersion)}, this, redirector, false, 13616, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        ImLogger.info("db onUpgrade...oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Steps are cumulative and ordered oldest first: oldVersion 3 runs the msg_index step and
        // then the local_read_index step, while oldVersion 1 runs every step except the one
        // reserved for version 5.
        if (oldVersion <= 1) {
            upgradeSsimTablesToOcid(database);
        }
        if (oldVersion <= 2) {
            // Version 2 and older drop ss_group_list and add the group fields to ss_session_list.
            dropGroupTable(database);
            addSessionColumns(database);
        }
        if (oldVersion <= 3) {
            upgradeSsimTablesToMsgIndex(database);
        }
        // Only version 5 takes this drop; versions 2 and lower dropped the table in the earlier
        // step, and 3 and 4 skip it.
        if (oldVersion == 5) {
            dropGroupTable(database);
        }
        // Every file from version 5 or older gains local_read_index, the last column of the create
        // statement.
        if (oldVersion <= 5) {
            addLocalReadIndexColumn(database);
        }
    }

    /**
     * The ALTER runs without a try, so an error here propagates out of onUpgrade to the open call
     * in SQLiteOpenHelper.
     */
    private void addLocalReadIndexColumn(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13617, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13617, new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("ALTER TABLE ");
        sb.append("ss_session_list");
        sb.append(" ADD COLUMN local_read_index BIGINT");
        database.execSQL(sb.toString());
    }

    /**
     * Only delegates to createSessionTable, which carries the if-not-exists clause.
     */
    private void createSessionTableIfAbsent(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13618, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13618, new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else {
            createSessionTable(database);
        }
    }

    /**
     * DROP TABLE IF EXISTS makes this a no-op when ss_group_list is already gone, which lets the
     * version 2 and version 5 paths both call it.
     */
    private void dropGroupTable(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13619, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13619, new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ");
        sb.append("ss_group_list");
        database.execSQL(sb.toString());
    }

    /**
     * SQLite's ALTER TABLE adds one column per statement, hence the run of statements. The list
     * matches the columns after ext in createSessionTable, except local_read_index, which a later
     * step adds.
     */
    private void addSessionColumns(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13620, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13620, new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN aid int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN description TEXT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN level int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN owner BIGINT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN creator BIGINT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN permission int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN group_type int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN notice TEXT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN managers TEXT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN create_time BIGINT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN modify_time BIGINT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN status int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN short_sid text");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN member_count int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN location text");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN ug_level int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN ug_tag text");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN ug_create_time BIGINT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN ug_modify_time BIGINT");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN ug_status int");
        database.execSQL("ALTER TABLE ss_session_list ADD COLUMN ug_extra text");
    }

    /**
     * The statement carries the full current column set; "if not exists" leaves a file that
     * already has the table unchanged.
     */
    private void createSessionTable(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13621, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13621, new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        try {
            StringBuilder sb = new StringBuilder("create table if not exists ");
            sb.append("ss_session_list");
            sb.append(" (sid text, name text, head text, gid bigint, unread_count int default 0, is_delete int, last_read_cid bigint, last_msg_time bigint, ext text, aid int, description TEXT, level int, owner BIGINT, creator BIGINT, permission int, group_type int, notice TEXT, managers TEXT, create_time BIGINT, modify_time BIGINT, status int, short_sid text, member_count int, location text, ug_level int, ug_tag text, ug_create_time BIGINT, ug_modify_time BIGINT, ug_status int, ug_extra text, local_read_index BIGINT ");
            sb.append(");");
            String sb2 = sb.toString();
            ImLogger.debug("createSessionListTableSql: " + sb2);
            database.execSQL(sb2);
        } catch (Exception e) {
            ImLogger.error(e.getMessage());
        }
    }

    /**
     * Adds an ocid column, default 0, to each table whose name starts with ssim_; other tables are
     * left alone.
     */
    private void upgradeSsimTablesToOcid(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13622, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13622, new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else if (database != null) {
            // If reading sqlite_master fails the list comes back empty and the loop alters
            // nothing.
            LinkedList listTableNames = listTableNames(database);
            if (listTableNames != null) {
                Iterator it = listTableNames.iterator();
                try {
                    // All ALTER and DROP statements share one transaction, committed only if
                    // setTransactionSuccessful is reached before endTransaction.
                    database.beginTransaction();
                    while (it.hasNext()) {
                        String tableName = (String) it.next();
                        if (!TextUtils.isEmpty(tableName) && tableName.startsWith("ssim_")) {
                            try {
                                StringBuilder sb = new StringBuilder();
                                sb.append("ALTER TABLE ");
                                sb.append(tableName);
                                sb.append(" ADD COLUMN ocid long default 0");
                                database.execSQL(sb.toString());
                            } catch (Exception e) {
                                // A message table that cannot be upgraded is dropped
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("DROP TABLE IF EXISTS ");
                                sb2.append(tableName);
                                database.execSQL(sb2.toString());
                                ImLogger.error("升级 " + tableName + " 失败！" + e.getMessage());
                            }
                        }
                    }
                    // A failed ALTER is handled inside the loop, so this is the normal path; only
                    // an exception from a DROP or the iteration skips it, and endTransaction then
                    // rolls back every change made in the loop.
                    database.setTransactionSuccessful();
                } catch (Throwable unused) {
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Adds aid, msg_index and svr_status to each ssim_ table, with the same single-transaction,
     * drop-on-failure scheme as the ocid step.
     */
    private void upgradeSsimTablesToMsgIndex(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, redirector, false, 13623, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, redirector, false, 13623, new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else if (database != null) {
            LinkedList listTableNames = listTableNames(database);
            if (listTableNames != null) {
                Iterator it = listTableNames.iterator();
                try {
                    database.beginTransaction();
                    while (it.hasNext()) {
                        String tableName = (String) it.next();
                        if (!TextUtils.isEmpty(tableName) && tableName.startsWith("ssim_")) {
                            // The three ALTERs are not undone one by one: if svr_status fails
                            // after aid and msg_index were added, the whole table is dropped,
                            // those columns included.
                            try {
                                StringBuilder sb = new StringBuilder();
                                sb.append("ALTER TABLE ");
                                sb.append(tableName);
                                sb.append(" ADD COLUMN aid int");
                                database.execSQL(sb.toString());
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("ALTER TABLE ");
                                sb2.append(tableName);
                                sb2.append(" ADD COLUMN msg_index BIGINT");
                                database.execSQL(sb2.toString());
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("ALTER TABLE ");
                                sb3.append(tableName);
                                sb3.append(" ADD COLUMN svr_status int");
                                database.execSQL(sb3.toString());
                            } catch (Exception e) {
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append("DROP TABLE IF EXISTS ");
                                sb4.append(tableName);
                                database.execSQL(sb4.toString());
                                ImLogger.error("升级 " + tableName + " 失败！" + e.getMessage());
                            }
                        }
                    }
                    database.setTransactionSuccessful();
                } catch (Throwable unused) {
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    // Reads the table names from sqlite_master
    private static LinkedList<String> listTableNames(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, null, redirector, true, 13624, new Class[]{SQLiteDatabase.class}, LinkedList.class)) {
            return (LinkedList) PatchProxy.accessDispatch(new Object[]{database}, null, redirector, true, 13624, new Class[]{SQLiteDatabase.class}, LinkedList.class);
        }
        // Null comes back only for a null database; a failed query is printed and yields the names
        // read before it, possibly none.
        Cursor cursor = null;
        if (database == null) {
            return null;
        }
        LinkedList<String> linkedList = new LinkedList<>();
        try {
            // sqlite_master lists every table in the file, so callers filter the names by prefix.
            cursor = database.rawQuery("select * from sqlite_master where type='table'", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The name column is looked up by label rather than by position.
                    linkedList.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            CloseUtils.closeCursor(cursor);
            throw th;
        }
        CloseUtils.closeCursor(cursor);
        return linkedList;
    }
}
