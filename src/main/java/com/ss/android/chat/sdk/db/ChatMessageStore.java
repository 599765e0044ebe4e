/*
 * Stores chat messages in SQLite, one table per conversation named "ssim_" plus the given peer or
 * uid string, and reads them back as ChatMessage objects. A single shared instance keeps a cached
 * list of table names. Every method that reads or writes rows first calls ensureTable, which
 * checks that cache and creates a missing table through createTable; deleteTable drops a table and
 * removes its name from the cache. saveMessages matches incoming messages against stored rows by
 * client id, origin id or server id before it inserts or updates them. The other updates, counts
 * and queries go through SqlExecutor with bound arguments, and each table name is quoted by
 * quoteIdentifier.
 */
package com.ss.android.chat.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.util.ClientMsgIdUtil;
import com.ss.android.chat.sdk.task.AsyncTaskRunner;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.MessageUtils;

import java.util.LinkedList;
import java.util.List;

public class ChatMessageStore {

    /**
     * Read by the PatchProxy gate at the top of most methods here; each method passes its own
     * numeric id alongside it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created lazily by getInstance, so every caller shares one store and one tableNames cache.
     */
    private static ChatMessageStore instance = null;
    /**
     * Cache of table names read from sqlite_master. It stays null until ensureTable or deleteTable
     * first fills it, and then those two methods keep it in step as they create or drop tables.
     */
    List<String> tableNames = null;

    private ChatMessageStore() {

    }

    /**
     * Uses double-checked locking on the class object, so the constructor runs at most once even
     * when several threads ask for the instance at the same moment.
     */
    public static ChatMessageStore getInstance() {
        // When PatchProxy.isSupport reports a redirect for this method id, the call goes to
        // PatchProxy.accessDispatch with the same arguments and that result is returned unchanged;
        // otherwise the normal body below runs. The methods that follow open with the same gate.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13565, new Class[0], ChatMessageStore.class)) {
            return (ChatMessageStore) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13565, new Class[0], ChatMessageStore.class);
        }
        if (instance == null) {
            synchronized (ChatMessageStore.class) {
                if (instance == null) {
                    instance = new ChatMessageStore();
                }
            }
        }
        return instance;
    }

    /**
     * Writes each message into the table for uid, first merging it with any row already stored for
     * the same message so ids and read or shown flags are kept. Returns true once at least one
     * message has been written. An exception stops the loop, is reported as DB_INSERT_FAIL, and
     * leaves the flag as it was, so a failure on the first message returns false.
     */
    public boolean saveMessages(String uid, List<ChatMessage> messageList) {
        boolean flag = false;
        SQLiteStatement insertOrUpdateStatement = null;
        String sql = null;

        if (PatchProxy.isSupport(new Object[]{uid, messageList}, this, patchRedirect, false, 13566, new Class[]{String.class, List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid, messageList}, this, patchRedirect, false, 13566, new Class[]{String.class, List.class}, Boolean.TYPE)).booleanValue();
        }
        // A null or empty list, or an empty uid, writes nothing and returns false.
        if (TextUtils.isEmpty(uid) || messageList == null || messageList.size() == 0) {
            return false;
        }
        // The uid parameter only names the table; this check is on the SDK's own uid, which must
        // be positive before anything is stored.
        if (ChatSdkManager.getInstance().getUid() <= 0) {
            ImLogger.error("insertOrUpdate: uid is zero");
            return false;
        }
        // For example, uid "42" gives the table ssim_42, quoted as "ssim_42" in the SQL.
        String tableName = "ssim_" + uid;

        // Must run before compileStatement, because compiling a REPLACE against a table that does
        // not exist fails.
        ensureTable(tableName);
        try {
            // REPLACE keys on cid, the table's primary key, so an insert whose cid already exists
            // overwrites that row instead of adding a second one.
            sql = " REPLACE INTO " + quoteIdentifier(tableName) + "(cid, mid, did, from_usr, to_usr, content, msg_type, msg_status, create_time, read_flag, is_show, ext, ocid, aid, msg_index, svr_status) VALUES "
                    + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // One compiled statement is reused for every message in the list: clearBindings and
            // fresh binds run before each execute, and the finally block closes it.
            insertOrUpdateStatement = SqlExecutor.getInstance().compileStatement(sql);
            for (ChatMessage message : messageList) {
                // Only messages sent by this user from this device keep the client and origin ids
                // they already carry. Every other message gets a fresh cid at the else branch, and
                // the server-id lookup further down may replace it.
                if (message.isSelf() && message.isCurrentDevice()) {
                    // The message already has a cid, so the stored row with that cid supplies its
                    // origin id. A stored ocid of zero or less falls back to the message's own
                    // cid. The stored ext is taken only when the message has none.
                    if (message.getClientMsgId() > 0) {
                        Cursor originCursor = SqlExecutor.getInstance().query("select * from " + quoteIdentifier(tableName) + " where cid = ?", new String[]{String.valueOf(message.getClientMsgId())});
                        if (originCursor != null && originCursor.moveToNext()) {
                            message.setOriginCID(originCursor.getLong(originCursor.getColumnIndex("ocid")));
                            if (message.getOriginCID() <= 0) {
                                message.setOriginCID(message.getClientMsgId());
                            }
                            if (TextUtils.isEmpty(message.getExt())) {
                                message.setExt(originCursor.getString(originCursor.getColumnIndex("ext")));
                            }
                        }
                        CloseUtils.closeCursor(originCursor);
                    } else if (message.getOriginCID() > 0) {
                        Cursor originCursor = SqlExecutor.getInstance().query("select * from " + quoteIdentifier(tableName) + " where ocid = ?", new String[]{String.valueOf(message.getOriginCID())});
                        boolean hasOCID = false;
                        if (originCursor != null && originCursor.moveToNext()) {
                            message.setClientMsgId(originCursor.getLong(originCursor.getColumnIndex("cid")));
                            message.setIsRead(originCursor.getInt(originCursor.getColumnIndex("read_flag")));
                            message.setIsShow(originCursor.getInt(originCursor.getColumnIndex("is_show")));
                            if (TextUtils.isEmpty(message.getExt())) {
                                message.setExt(originCursor.getString(originCursor.getColumnIndex("ext")));
                            }
                            hasOCID = true;
                        }
                        // Also covers an existing row whose stored cid is zero or less, which
                        // would otherwise be reused as a primary key of zero or less.
                        if (message.getClientMsgId() <= 0) {
                            message.setClientMsgId(ClientMsgIdUtil.generate());
                        }
                        CloseUtils.closeCursor(originCursor);
                        // The old row is deleted by ocid so that the REPLACE below leaves a single
                        // row for this origin id, even if the reused cid differs from the one
                        // stored.
                        if (hasOCID) {
                            SqlExecutor.getInstance().delete(quoteIdentifier(tableName), "ocid=?", new String[]{String.valueOf(message.getOriginCID())});
                        }
                    } else {
                        // A new message gets one generated id that serves as both cid and origin
                        // id, so later lookups by ocid find it.
                        long cid = ClientMsgIdUtil.generate();
                        message.setClientMsgId(cid);
                        message.setOriginCID(cid);
                    }
                } else {
                    message.setClientMsgId(ClientMsgIdUtil.generate());
                }

                // These values feed the in-place update by mid and the debug log; the REPLACE path
                // binds the same fields directly onto the statement.
                ContentValues values = new ContentValues();
                values.put("cid", message.getClientMsgId());
                values.put("mid", message.getSvrMsgId());
                values.put("did", message.getDeviceId());
                values.put("from_usr", message.getFromUser());
                values.put("to_usr", message.getToUser());
                values.put("content", message.getContent());
                values.put("msg_type", message.getMsgType());
                values.put("msg_status", message.getStatus());
                values.put("create_time", message.getCreateTime());
                values.put("read_flag", message.getIsRead());
                values.put("is_show", message.getIsShow());
                values.put("ext", message.getExt());
                values.put("ocid", message.getOriginCID());
                values.put("aid", message.getAppId());
                values.put("msg_index", message.getIndex());
                values.put("svr_status", message.getSvrStatus());

                // ret holds the number of rows the mid update changed. It stays 0 when the message
                // has no server id or no row carries it, which sends the message down the REPLACE
                // path.
                long ret = 0;
                // A row that already holds this server id is updated in place. Its cid, read flag,
                // shown flag and positive ocid win over the message's values. For example,
                // re-saving a received message with mid 500 keeps the stored cid and a read_flag
                // of 1 instead of the cid just generated.
                if (message.getSvrMsgId() > 0) {
                    Cursor srcCursor = SqlExecutor.getInstance().query("select * from " + quoteIdentifier(tableName) + " where mid = ?", new String[]{String.valueOf(message.getSvrMsgId())});
                    if (srcCursor != null && srcCursor.moveToNext()) {
                        message.setClientMsgId(srcCursor.getLong(srcCursor.getColumnIndex("cid")));
                        message.setIsRead(srcCursor.getInt(srcCursor.getColumnIndex("read_flag")));
                        message.setIsShow(srcCursor.getInt(srcCursor.getColumnIndex("is_show")));
                        long originCID = srcCursor.getLong(srcCursor.getColumnIndex("ocid"));
                        if (originCID > 0) {
                            message.setOriginCID(originCID);
                        }
                        values.put("cid", message.getClientMsgId());
                        values.put("read_flag", message.getIsRead());
                        values.put("is_show", message.getIsShow());
                        values.put("ocid", message.getOriginCID());
                        // The update matches on mid, not cid, so a row whose cid differs from the
                        // generated one is still found; it returns the number of rows changed.
                        ret = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
                    }
                    CloseUtils.closeCursor(srcCursor);
                }
                // Inserts when no row with this mid was updated, including messages with no server
                // id at all.
                if (ret == 0) {
                    ImLogger.debug("imsdk", "insert msg: " + values.toString());
                    insertOrUpdateStatement.clearBindings();
                    insertOrUpdateStatement.bindLong(1, message.getClientMsgId());
                    insertOrUpdateStatement.bindLong(2, message.getSvrMsgId());
                    insertOrUpdateStatement.bindLong(3, message.getDeviceId());
                    insertOrUpdateStatement.bindLong(4, message.getFromUser());
                    // bindString rejects null, so a null to_usr, content or ext is bound as SQL
                    // NULL instead.
                    bindStringOrNull(insertOrUpdateStatement, 5, message.getToUser());
                    bindStringOrNull(insertOrUpdateStatement, 6, message.getContent());
                    insertOrUpdateStatement.bindLong(7, message.getMsgType());
                    insertOrUpdateStatement.bindLong(8, message.getStatus());
                    insertOrUpdateStatement.bindLong(9, message.getCreateTime());
                    insertOrUpdateStatement.bindLong(10, message.getIsRead());
                    insertOrUpdateStatement.bindLong(11, message.getIsShow());
                    bindStringOrNull(insertOrUpdateStatement, 12, message.getExt());
                    insertOrUpdateStatement.bindLong(13, message.getOriginCID());
                    insertOrUpdateStatement.bindLong(14, message.getAppId());
                    insertOrUpdateStatement.bindLong(15, message.getIndex());
                    insertOrUpdateStatement.bindLong(16, message.getSvrStatus());
                    insertOrUpdateStatement.execute();
                } else {
                    ImLogger.debug("imsdk", "update msg: " + values.toString());
                }
                // Set after each message, so true means at least one message was written before
                // any exception.
                flag = true;
            }
        } catch (Exception e) {
            ImLogger.reportCommandError(-1, IMEnum.StatusCode.DB_INSERT_FAIL, e.getMessage(), null);
            ImLogger.error("imsdk", e.getMessage());
        } finally {
            // Runs on success and on failure, so the compiled statement is released even when an
            // exception leaves the loop early.
            CloseUtils.closeStatement(insertOrUpdateStatement);
        }
        return flag;
    }

    /**
     * Returns the cached list when it holds at least one name. Otherwise it reads every table name
     * in sqlite_master, including tables that do not start with "ssim_", into a new list without
     * caching it. On a query error it logs and returns whatever names it had read, possibly none.
     */
    public List<String> getTableNames() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13567, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13567, new Class[0], List.class);
        } else if (this.tableNames != null && this.tableNames.size() > 0) {
            return this.tableNames;
        } else {
            List<String> ret = new LinkedList<String>();
            Cursor cursor = null;
            try {
                cursor = SqlExecutor.getInstance().query("select * from sqlite_master where type='table'", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        ret.add(name);
                    }
                }
            } catch (Exception e) {
                ImLogger.error("imsdk", e.getMessage());
            } finally {
                CloseUtils.closeCursor(cursor);
            }
            return ret;
        }
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so a uid cannot end the
     * identifier early. For example, ssim_a"b becomes "ssim_a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Binds the value as text when present and as SQL NULL otherwise.
     */
    private static void bindStringOrNull(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    // Creates the table once and remembers it in the cached name list
    private synchronized void ensureTable(String tableName) {
        // Synchronized on this store, like createTable and deleteTable, so a check and the
        // matching cache update cannot interleave with another thread's create or drop. When the
        // cache is empty it is refilled from the database. createTable uses IF NOT EXISTS, so a
        // table that exists but is missing from the cache is left as it is and only its name is
        // added.
        if (PatchProxy.isSupport(new Object[]{tableName}, this, patchRedirect, false, 13568, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tableName}, this, patchRedirect, false, 13568, new Class[]{String.class}, Void.TYPE);
        } else {
            if (tableNames == null) {
                tableNames = getTableNames();
            }
            if (!tableNames.contains(tableName)) {
                createTable(tableName);
                tableNames.add(tableName);
            }
        }
    }

    /**
     * Creates the per-conversation table. cid is the primary key, which is what REPLACE in
     * saveMessages keys on, and read_flag, is_show and ocid default to 0 when an insert leaves
     * them out. An empty name is skipped.
     */
    private synchronized void createTable(String tableName) {
        if (PatchProxy.isSupport(new Object[]{tableName}, this, patchRedirect, false, 13569, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tableName}, this, patchRedirect, false, 13569, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(tableName)) {
            // The catch blocks of several methods call this with IF NOT EXISTS in place, so it
            // adds a missing table and does nothing when the table exists.
            String sql = "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName) +
                    "(cid BIGINT PRIMARY KEY, mid BIGINT, did BIGINT, from_usr BIGINT, to_usr text, content text, msg_type int, " +
                    "msg_status int, create_time BIGINT, read_flag int default 0, is_show int default 0, ext text, " +
                    "ocid long default 0, aid int, msg_index BIGINT, svr_status int);";
            SqlExecutor.getInstance().execSql(sql);
        }
    }

    /**
     * Hands a CacheClearTask bound to this store to AsyncTaskRunner with a NoopCallback and
     * returns without waiting for either.
     */
    public void scheduleTableCheck() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13570, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13570, new Class[0], Void.TYPE);
        } else {
            AsyncTaskRunner.execute(new CacheClearTask(this), new NoopCallback(this));
        }
    }

    /**
     * Sets mid to originCID and msg_status to state on every row whose ocid equals cid, and also
     * sets msg_index when localCid is positive. For example, originCID 900, state 2, cid 123 and
     * localCid 0 run UPDATE ... SET mid=900, msg_status=2 WHERE ocid=123. Returns true only when
     * at least one row changed.
     */
    public boolean updateMessageState(String uid, String userId, long originCID, int state, long cid, long localCid) {
        boolean ret = false;

        if (PatchProxy.isSupport(new Object[]{uid, userId, new Long(originCID), new Integer(state), new Long(cid), new Long(localCid)}, this, patchRedirect, false, 13571, new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid, userId, new Long(originCID), new Integer(state), new Long(cid), new Long(localCid)}, this, patchRedirect, false, 13571, new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // An empty uid, an SDK uid of zero or less, or a cid of zero or less updates nothing.
        if (TextUtils.isEmpty(uid) || ChatSdkManager.getInstance().getUid() <= 0 || cid <= 0) {
            return false;
        }
        // When MessageUtils.isUserId rejects uid, the update is allowed only if a positive
        // localCid is supplied.
        if (!MessageUtils.isUserId(uid) && localCid <= 0) {
            return false;
        }

        String tableName = "ssim_" + uid;

        ensureTable(tableName);
        try {
            ContentValues values = new ContentValues();
            values.put("mid", originCID);
            values.put("msg_status", state);
            if (localCid > 0) {
                values.put("msg_index", localCid);
            }
            ImLogger.debug("imsdk", "update state ocid=" + cid + " " + values.toString());
            int ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "ocid=?", new String[]{String.valueOf(cid)});
            if (ret2 > 0) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes the message's status and ext to its stored row and returns true if any row changed.
     * Exceptions are printed and give false.
     */
    public boolean updateMessageStatus(String uid, ChatMessage message) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{uid, message}, this, patchRedirect, false, 13572, new Class[]{String.class, ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid, message}, this, patchRedirect, false, 13572, new Class[]{String.class, ChatMessage.class}, Boolean.TYPE)).booleanValue();
        }
        if (TextUtils.isEmpty(uid) || ChatSdkManager.getInstance().getUid() <= 0) {
            return false;
        }

        String tableName = "ssim_" + uid;

        ensureTable(tableName);
        try {
            ContentValues values = new ContentValues();
            values.put("msg_status", message.getStatus());
            values.put("ext", message.getExt());

            ImLogger.debug("imsdk", "update state cid=" + message.getClientMsgId() + " ext=" + message.getContent() + " status =" + message.getStatus());
            int ret2 = 0;
            // The row is matched by server id when there is one and by client id otherwise. A
            // message with neither id positive matches nothing and returns false.
            if (message.getSvrMsgId() > 0) {
                ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
            } else {
                if (message.getClientMsgId() > 0) {
                    ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
                }
            }
            if (ret2 > 0) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Drops the table for peerId and returns the result of execSql. The name is taken out of the
     * cache first, so a later ensureTable creates the table again.
     */
    public synchronized boolean deleteTable(String peerId) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{peerId}, this, patchRedirect, false, 13573, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{peerId}, this, patchRedirect, false, 13573, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(peerId)) {
            return false;
        } else {
            // Fills the cache from the database when it has not been loaded yet, so the removal
            // below works on the same list ensureTable uses.
            if (tableNames == null) {
                tableNames = getTableNames();
            }
            String tableName = "ssim_" + peerId;

            // Removes the first matching name and breaks out of the loop right away, which avoids
            // changing the list while iterating it any further.
            if (tableNames != null && tableNames.contains(tableName)) {
                for (String name : tableNames) {
                    if (name.equals(tableName)) {
                        tableNames.remove(name);
                        break;
                    }
                }
            }
            // IF EXISTS makes dropping a table that was never created succeed without an error.
            ret = SqlExecutor.getInstance().execSql("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
        }
        return ret;
    }

    /**
     * Sets is_show to 1 on the stored row for this message, matched by mid when it is positive and
     * by cid otherwise. On success it also sets the message's own shown flag to 1 so the object
     * matches the row.
     */
    public boolean markMessageShown(ChatMessage message) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, 13575, new Class[]{ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, 13575, new Class[]{ChatMessage.class}, Boolean.TYPE)).booleanValue();
        } else if (message == null) {
            return false;
        } else {
            // The table is chosen from the message itself through MessageUtils.getPeerId, not from
            // a uid argument.
            String uid = MessageUtils.getPeerId(message);
            if (TextUtils.isEmpty(uid)) {
                return false;
            }
            String tableName = "ssim_" + uid;

            ensureTable(tableName);

            int ret2 = 0;
            try {
                ContentValues values = new ContentValues();
                values.put("is_show", 1);
                if (message.getSvrMsgId() > 0) {
                    ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
                } else {
                    ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret2 > 0) {
                message.setIsShow(1);
                ret = true;
            }
        }
        return ret;
    }


    /**
     * Deletes the stored row for this message, chosen by mid when it is positive and by cid
     * otherwise, in the table named from MessageUtils.getPeerId. Returns true when
     * SqlExecutor.delete reports success, and then also sets the message's shown flag to 1.
     */
    public boolean deleteMessage(ChatMessage message) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, 13576, new Class[]{ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, 13576, new Class[]{ChatMessage.class}, Boolean.TYPE)).booleanValue();
        } else if (message == null) {
            return false;
        } else {
            String uid = MessageUtils.getPeerId(message);
            if (TextUtils.isEmpty(uid)) {
                return false;
            }
            String tableName = "ssim_" + uid;

            ensureTable(tableName);

            boolean ret2 = false;
            try {
                ContentValues values = new ContentValues();
                values.put("is_show", 1);
                if (message.getSvrMsgId() > 0) {
                    ret2 = SqlExecutor.getInstance().delete(quoteIdentifier(tableName), "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
                } else {
                    ret2 = SqlExecutor.getInstance().delete(quoteIdentifier(tableName), "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret2) {
                message.setIsShow(1);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sets is_show to 1 on every row of the conversation table. Returns true when at least one row
     * changed, so an empty table gives false.
     */
    public boolean markTableShown(String uid) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13577, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13577, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(uid)) {
            return false;
        } else {
            String tableName = "ssim_" + uid;
            ensureTable(tableName);
            int ret2 = 0;
            try {
                ContentValues values = new ContentValues();
                values.put("is_show", 1);
                // A null where clause with null arguments makes the update apply to all rows of
                // the table.
                ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret2 > 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sets read_flag to 1 on every row whose from_usr is not the SDK's current uid, covering
     * everything received in the conversation. Returns true when at least one row changed.
     */
    public boolean markOthersRead(String uid) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13578, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13578, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(uid) || ChatSdkManager.getInstance().getUid() < 0) {
            return false;
        } else {
            try {
                final String tableName = "ssim_" + uid;
                ensureTable(tableName);
                ContentValues values = new ContentValues();
                values.put("read_flag", 1);
                // from_usr is compared with the uid as a string argument; for example, SDK uid 7
                // marks every row whose from_usr is not 7.
                int ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "from_usr!=?", new String[]{String.valueOf(ChatSdkManager.getInstance().getUid())});
                if (ret2 > 0) {
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the table is created again if it is missing; the result stays
                // false.
                createTable("ssim_" + uid);
            }
        }
        return ret;
    }

    /**
     * Sets msg_status to 3 on rows whose status is 1, and on rows whose status is 0 if the current
     * SDK uid sent them. Rows with other statuses, and status-0 rows from other senders, are left
     * alone. Nothing is returned.
     */
    public void markPendingFailed(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13579, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13579, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(uid) || ChatSdkManager.getInstance().getUid() < 0) {
            return;
        }
        try {
            final String tableName = "ssim_" + uid;
            ensureTable(tableName);
            ContentValues values = new ContentValues();
            values.put("msg_status", 3);
            // The parentheses keep the from_usr test tied to the status-0 case only; status-1 rows
            // are changed whoever sent them.
            SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "msg_status=? or (msg_status=? and from_usr=? )", new String[]{String.valueOf(1), String.valueOf(0), String.valueOf(ChatSdkManager.getInstance().getUid())});
        } catch (Exception e) {
            e.printStackTrace();
            createTable("ssim_" + uid);
        }
    }

    /**
     * Sets read_flag to 1 on the message's stored row, matched by mid when it is positive and by
     * cid otherwise. Only when a row changed does it set the message's read flag to
     * IMEnum.ReadFlag.READED and return true.
     */
    public boolean markMessageRead(ChatMessage message) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, 13580, new Class[]{ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, 13580, new Class[]{ChatMessage.class}, Boolean.TYPE)).booleanValue();
        } else if (message == null) {
            return false;
        } else {
            String uid = MessageUtils.getPeerId(message);
            if (TextUtils.isEmpty(uid)) {
                return false;
            }
            String tableName = "ssim_" + uid;

            ensureTable(tableName);

            // Starts at -1 so that an exception before the update leaves it at no rows changed,
            // and the method returns false.
            int ret2 = -1;

            try {
                ContentValues values = new ContentValues();
                values.put("read_flag", 1);

                if (message.getSvrMsgId() > 0) {
                    ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
                } else {
                    ret2 = SqlExecutor.getInstance().update(quoteIdentifier(tableName), values, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret2 > 0) {
                message.setIsRead(IMEnum.ReadFlag.READED);
            }
            if (ret2 > 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns how many rows in the conversation have read_flag 0 and is_show 0 and were not sent
     * by the SDK's current uid. An empty uid, a failed query or a missing result row gives 0.
     */
    public int countUnread(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13581, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13581, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (TextUtils.isEmpty(uid)) {
            return 0;
        } else {
            String tableName = "ssim_" + uid;

            ensureTable(tableName);
            Cursor cursor = null;
            try {
                // count(*) always yields one row, so the value comes from column 0 of the first
                // row.
                String sql = "select count(*) from " + quoteIdentifier(tableName) + " WHERE read_flag=? AND is_show=? AND from_usr!=?";
                cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(0), String.valueOf(0), String.valueOf(ChatSdkManager.getInstance().getUid())});

                if (cursor != null && cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
        }
        return 0;
    }

    /**
     * Returns the row with the highest msg_index among those with is_show 0 and svr_status 0; when
     * two rows share that index, the one with the higher mid wins. Returns null for an empty uid,
     * an empty result or an error.
     */
    public ChatMessage getLastServerMsg(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13582, new Class[]{String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13582, new Class[]{String.class}, ChatMessage.class);
        } else if (TextUtils.isEmpty(uid)) {
            return null;
        } else {
            String tableName = "ssim_" + uid;

            ensureTable(tableName);
            Cursor cursor = null;
            try {
                // Both placeholders are bound to 0, so only rows with is_show = 0 and svr_status =
                // 0 are candidates.
                String sql = "select * from " + quoteIdentifier(tableName) + " WHERE is_show =?  AND svr_status =?  ORDER BY msg_index DESC, mid DESC LIMIT 1";
                ImLogger.debug("imsdk", "sql:" + sql);
                cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(0), String.valueOf(0)});

                if (cursor != null && cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));

                    ImLogger.error("===================getLastServerMsg===" + message.toString());
                    return message;
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                // An SQLite error creates the table again if it is missing; the caller still gets
                // null.
                createTable("ssim_" + uid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
        }
        return null;
    }

    /**
     * Same as queryLastMsg with hasDisplay true, so only rows with is_show 0 and svr_status 0
     * count.
     */
    public ChatMessage getLastMsg(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13583, new Class[]{String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13583, new Class[]{String.class}, ChatMessage.class);
        } else {
            return queryLastMsg(uid, true);
        }
    }

    /**
     * Returns the row with the highest cid, restricted to is_show 0 and svr_status 0 when
     * hasDisplay is true and taken from all rows when it is false. Returns null for an empty uid,
     * no rows or an error.
     */
    public ChatMessage queryLastMsg(String uid, boolean hasDisplay) {
        // The boolean is passed to the dispatcher boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{uid, new Byte(hasDisplay ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 13584, new Class[]{String.class, Boolean.TYPE}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{uid, new Byte(hasDisplay ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 13584, new Class[]{String.class, Boolean.TYPE}, ChatMessage.class);
        } else if (TextUtils.isEmpty(uid)) {
            return null;
        } else {
            String tableName = "ssim_" + uid;
            ensureTable(tableName);

            Cursor cursor = null;
            try {
                if (hasDisplay) {
                    String sql = "select * from " + quoteIdentifier(tableName) + " WHERE is_show =?  AND svr_status =?  ORDER BY cid DESC LIMIT 1";
                    ImLogger.debug("imsdk", "sql:" + sql);
                    cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(0), String.valueOf(0)});
                } else {
                    // With no filter, hidden rows and rows with any svr_status can be returned.
                    String sql = "select * from " + quoteIdentifier(tableName) + " ORDER BY cid DESC LIMIT 1";
                    ImLogger.debug("imsdk", "sql:" + sql);
                    cursor = SqlExecutor.getInstance().query(sql, null);
                }

                if (cursor != null && cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));

                    ImLogger.error("===================getLastMsg===" + message.toString());
                    return message;
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                createTable("ssim_" + uid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
        }
        return null;
    }

    /**
     * Returns the row with the highest server id among rows that have one, ignoring is_show and
     * svr_status. Returns null for an empty uid, when no row has a positive mid, or on an error.
     */
    public ChatMessage getLastMsgWithMid(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, patchRedirect, false, 13585, new Class[]{String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{uid}, this, patchRedirect, false, 13585, new Class[]{String.class}, ChatMessage.class);
        } else if (TextUtils.isEmpty(uid)) {
            return null;
        } else {
            String tableName = "ssim_" + uid;

            ensureTable(tableName);

            Cursor cursor = null;
            try {
                // mid > 0 leaves out rows that were never given a server id, for example ones
                // written by saveMessages before a server id was known.
                String sql = "select * from " + quoteIdentifier(tableName) + " WHERE mid> 0 ORDER BY mid DESC LIMIT 1 ";

                cursor = SqlExecutor.getInstance().query(sql, null);

                if (cursor != null && cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
                    return message;
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                createTable("ssim_" + uid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
        }
        return null;
    }

    /**
     * Returns up to count shown rows older than a position, oldest first. An empty uid gives null;
     * an empty result or an error gives an empty list.
     */
    public LinkedList<ChatMessage> queryMessagesBefore(String uid, long cid, final long originCID, int count) {
        if (PatchProxy.isSupport(new Object[]{uid, new Long(cid), new Long(originCID), new Integer(count)}, this, patchRedirect, false, 13588, new Class[]{String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, LinkedList.class)) {
            return (LinkedList) PatchProxy.accessDispatch(new Object[]{uid, new Long(cid), new Long(originCID), new Integer(count)}, this, patchRedirect, false, 13588, new Class[]{String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, LinkedList.class);
        } else if (TextUtils.isEmpty(uid)) {
            return null;
        } else {
            final String key = String.valueOf(uid);

            // A count of zero or less falls back to 20 rows.
            if (count <= 0) {
                count = 20;
            }
            LinkedList<ChatMessage> ret = new LinkedList<ChatMessage>();
            String tableName = "ssim_" + uid;

            ensureTable(tableName);

            Cursor cursor = null;

            try {
                String sql;
                // The position is chosen by which arguments are positive: originCID alone pages by
                // cid below originCID; originCID and cid together also bind cid against the mid
                // column; with no originCID the rows are filtered by cid below cid.
                if (originCID > 0) {
                    if (cid <= 0) {
                        sql = "select * from " + quoteIdentifier(tableName) + " WHERE cid<? and is_show=? ORDER BY cid DESC, mid DESC LIMIT "
                                + count;
                        cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(originCID), String.valueOf(0)});
                    } else {
                        // Here the cid argument is bound to the mid condition and originCID to the
                        // cid condition, so a row must pass both bounds to be returned.
                        sql = "select * from " + quoteIdentifier(tableName)
                                + " WHERE mid<? AND cid<? AND is_show=? ORDER BY cid DESC, mid DESC LIMIT " + count;
                        cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(cid), String.valueOf(originCID), String.valueOf(0)});
                    }
                } else {
                    // For example, stored cids 1 to 30 with cid 25 and count 0 select cids 24 down
                    // to 5.
                    sql = "select * from " + quoteIdentifier(tableName) + " WHERE cid<? AND is_show=? ORDER BY cid DESC LIMIT "
                            + count;
                    cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(cid), String.valueOf(0)});
                }
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ChatMessage message = new ChatMessage();
                        message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                        message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                        message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                        message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                        message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                        message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                        message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                        message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                        message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                        message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                        message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                        message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                        message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                        message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));

                        // The cursor is in descending order, so adding each row to the front gives
                        // an ascending list; in the example above the list runs from cid 5 to 24.
                        ret.addFirst(message);
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                createTable("ssim_" + key);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
            return ret;
        }
    }

    /**
     * Returns up to count rows with msg_index below localMsgIndex, in descending msg_index order
     * and then by descending mid. A negative localMsgIndex or an empty uid gives null; no rows or
     * an error gives an empty list.
     */
    public LinkedList<ChatMessage> queryMessagesByIndex(String uid, long localMsgIndex, int count) {
        Cursor cursor = null;
        if (PatchProxy.isSupport(new Object[]{uid, new Long(localMsgIndex), new Integer(count)}, this, patchRedirect, false, 13590, new Class[]{String.class, Long.TYPE, Integer.TYPE}, LinkedList.class)) {
            return (LinkedList) PatchProxy.accessDispatch(new Object[]{uid, new Long(localMsgIndex), new Integer(count)}, this, patchRedirect, false, 13590, new Class[]{String.class, Long.TYPE, Integer.TYPE}, LinkedList.class);
        } else if (TextUtils.isEmpty(uid)) {
            return null;
        } else if (localMsgIndex < 0) {
            return null;
        } else {
            final String key = String.valueOf(uid);

            if (count <= 0) {
                count = 20;
            }
            LinkedList<ChatMessage> list = new LinkedList<ChatMessage>();
            String tableName = "ssim_" + uid;

            ensureTable(tableName);

            try {
                String sql;
                // Unlike queryMessagesBefore, this query does not filter on is_show, so hidden
                // rows are returned too.
                sql = "select * from " + quoteIdentifier(tableName) + " WHERE msg_index<?  ORDER BY msg_index DESC, mid DESC LIMIT "
                        + count;
                cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(localMsgIndex)});

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ChatMessage message = new ChatMessage();
                        message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                        message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                        message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                        message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                        message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                        message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                        message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                        message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                        message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                        message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                        message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                        message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                        message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                        message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));

                        // The rows are appended, so the list keeps the cursor's newest-first order
                        // rather than being reversed.
                        list.add(message);
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                createTable("ssim_" + key);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
            return list;
        }
    }

    /**
     * Reports whether the table for uid holds any row whose mid equals the message's server id.
     * There is no empty-uid check here, so an empty uid uses the table named "ssim_" alone.
     */
    public boolean isMsgExist(String uid, ChatMessage message) {
        boolean ret = false;
        if (PatchProxy.isSupport(new Object[]{uid, message}, this, patchRedirect, false, 13592, new Class[]{String.class, ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid, message}, this, patchRedirect, false, 13592, new Class[]{String.class, ChatMessage.class}, Boolean.TYPE)).booleanValue();
        } else if (message == null) {
            return false;
        } else {
            final String tableName = "ssim_" + uid;
            ensureTable(tableName);

            Cursor cursor = null;

            try {
                String sql;
                sql = "select * from " + quoteIdentifier(tableName) + " WHERE mid=? ";

                ImLogger.info("isMsgExist sql " + sql);
                // The server id is bound as given, so a message whose mid is 0 matches any stored
                // rows that have mid 0.
                cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(message.getSvrMsgId())});

                if (null == cursor) {
                    return ret;
                }
                // Uses the cursor's row count, so any number of matching rows from one upward
                // gives true.
                if (cursor.getCount() <= 0) {
                    ret = false;
                } else {
                    ret = true;
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeCursor(cursor);
            }
            return ret;
        }
    }

}
