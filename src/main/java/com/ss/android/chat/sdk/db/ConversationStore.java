/*
 * Stores chat conversations and their messages in SQLite through SqlExecutor. The ss_session_list
 * table holds one row per conversation, keyed by sid, and each conversation's messages live in a
 * separate table named "ssim_" plus the conversation ID. Callers take the shared instance from
 * getInstance, then read the conversation list, page recent messages, count messages, or write
 * conversation fields with the save and update methods. Every message read or count first calls
 * ensureTable, which creates the per-conversation table on first use and remembers known table
 * names in tableNames. Most methods first ask PatchProxy whether quickRedirect supplies a
 * replacement; if it does, they return that result instead of running their own body. Errors
 * raised while querying or writing are mostly caught and logged, and callers see them as empty
 * lists, null, zero or false.
 */
package com.ss.android.chat.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 会话持久化类
 */
public class ConversationStore {
    /**
     * Lazily created shared instance, read by getInstance and set there at most once under the
     * class lock.
     */
    private static ConversationStore instance;

    /**
     * Passed to the PatchProxy check at the top of most methods; whenever PatchProxy.isSupport
     * returns true, the method returns what accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private ConversationStore() {
    }

    public static ConversationStore getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 13594, new Class[0], ConversationStore.class)) {
            return (ConversationStore) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 13594, new Class[0], ConversationStore.class);
        } else if (instance == null) {
            // Second null check under the lock: a thread that waited here while another thread
            // created the instance reuses that instance instead of building a second one.
            synchronized (ConversationStore.class) {
                if (instance == null) {
                    instance = new ConversationStore();
                }
            }
        }
        return instance;
    }

    /**
     * Cache of table names, null until the first ensureTable call fills it from sqlite_master.
     * ensureTable then appends each message table it creates.
     */
    private List<String> tableNames = null;

    /**
     * Reads every conversation row and copies each column into a new Conversation. An exception
     * ends the scan early and is logged, and the conversations built before it are still returned,
     * so the list built here is never null.
     */
    public ArrayList<Conversation> getAllConversations() {
        ArrayList<Conversation> results;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 13595, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 13595, new Class[0], ArrayList.class);
        } else {
            results = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Descending last_msg_time puts the most recently active conversation at index 0;
                // e.g. times 300, 100, 200 come back as 300, 200, 100.
                String sql = "select * from ss_session_list order by last_msg_time desc;";
                cursor = SqlExecutor.getInstance().query(sql, null);
                // query may return null, in which case the result stays empty.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Each column is looked up by name, so the physical column order of
                        // ss_session_list does not matter here.
                        Conversation conversation = new Conversation();
                        conversation.setConversationId(cursor.getString(cursor.getColumnIndex("sid")));
                        conversation.setConversationName(cursor.getString(cursor.getColumnIndex("name")));
                        conversation.setConversationAvatar(cursor.getString(cursor.getColumnIndex("head")));
                        conversation.setSessionGid(cursor.getString(cursor.getColumnIndex("gid")));
                        conversation.setUnReadMsgCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
                        conversation.setDeleted(cursor.getInt(cursor.getColumnIndex("is_delete")));
                        conversation.setLastMsgTime(cursor.getLong(cursor.getColumnIndex("last_msg_time")));
                        conversation.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                        conversation.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                        conversation.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                        conversation.setOwner(cursor.getLong(cursor.getColumnIndex("owner")));
                        conversation.setCreator(cursor.getLong(cursor.getColumnIndex("creator")));
                        conversation.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));
                        conversation.setGroupType(cursor.getInt(cursor.getColumnIndex("group_type")));
                        conversation.setNotice(cursor.getString(cursor.getColumnIndex("notice")));
                        conversation.setManagers(cursor.getString(cursor.getColumnIndex("managers")));
                        conversation.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                        conversation.setModifyTime(cursor.getLong(cursor.getColumnIndex("modify_time")));
                        conversation.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                        conversation.setShortSessionId(cursor.getString(cursor.getColumnIndex("short_sid")));
                        conversation.setMemberCount(cursor.getInt(cursor.getColumnIndex("member_count")));
                        conversation.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                        conversation.setUgLevel(cursor.getInt(cursor.getColumnIndex("ug_level")));
                        conversation.setUgTag(cursor.getString(cursor.getColumnIndex("ug_tag")));
                        conversation.setUgCreateTime(cursor.getLong(cursor.getColumnIndex("ug_create_time")));
                        conversation.setUgModifyTime(cursor.getLong(cursor.getColumnIndex("ug_modify_time")));
                        conversation.setUgStatus(cursor.getInt(cursor.getColumnIndex("ug_status")));
                        conversation.setUgExtra(cursor.getString(cursor.getColumnIndex("ug_extra")));
                        // local_read_index is read here but never written by saveConversations;
                        // only updateLocalReadIndex sets it.
                        conversation.setLocalReadIndex(cursor.getLong(cursor.getColumnIndex("local_read_index")));
                        results.add(conversation);
                    }
                }
            } catch (SQLiteException exception) {
                ImLogger.error("getAllConversation " + exception.getMessage());
            } catch (Exception e) {
                ImLogger.error("getAllConversation " + e.getMessage());
            } finally {
                // Closing in finally releases the cursor whether the loop finished or either catch
                // ran.
                CloseUtils.closeCursor(cursor);
            }
            // Logs each loaded name at debug level after the cursor is closed; this does not
            // change the result.
            Iterator<Conversation> iterator = results.iterator();
            while (iterator.hasNext()) {
                Conversation temp = iterator.next();
                ImLogger.debug("getAllConversation for list " + temp.getConversationName());
            }
            return results;
        }
    }

    /***
     *
     * 获取limit 条msg
     * @param cId 会话ID
     * @param limit 返回的消息的条数，<= 0 时使用默认值 20
     * @return 会话消息列表
     */
    public LinkedList<ChatMessage> getRecentMessages(String cId, int limit) {
        if (PatchProxy.isSupport(new Object[]{cId, new Integer(limit)}, this, quickRedirect, false, 13597, new Class[]{String.class, Integer.TYPE}, LinkedList.class)) {
            return (LinkedList) PatchProxy.accessDispatch(new Object[]{cId, new Integer(limit)}, this, quickRedirect, false, 13597, new Class[]{String.class, Integer.TYPE}, LinkedList.class);
        }
        // An empty or null cId returns null rather than an empty list, so callers must handle
        // both.
        if (TextUtils.isEmpty(cId)) {
            return null;
        }

        // Zero or negative limits fall back to 20; e.g. a limit of -5 queries the newest 20 rows.
        if (limit <= 0) {
            limit = 20;
        }
        // The conversation ID becomes part of the table name, and ensureTable makes sure that
        // table exists before the select runs against it.
        String tableName = "ssim_" + cId;
        ensureTable(tableName);

        LinkedList<ChatMessage> retList = new LinkedList<>();
        String sql;

        Cursor cursor = null;
        try {
            // Sorting newest first by msg_index, with cid breaking ties, makes the LIMIT keep the
            // most recent rows. The table name is quoted because it is built from the caller's ID.
            sql = "select * from " + quoteIdentifier(tableName) + " where svr_status=0 order by "
                    + "msg_index" + " desc, "
                    + "cid"
                    + " desc limit " + limit;
            cursor = SqlExecutor.getInstance().query(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // buildMessage copies the current row; the cursor is advanced only by
                    // moveToNext above.
                    ChatMessage msg = buildMessage(cursor);
                    // The query already limits rows to svr_status 0. The is_show check drops more
                    // rows after the LIMIT has been applied, so the list can hold fewer than limit
                    // messages.
                    if (msg.getSvrStatus() == 0 && msg.getIsShow() == 0) {
                        // addFirst reverses the descending cursor order into oldest-first; rows
                        // read with msg_index 9, 8, 7 end up as 7, 8, 9.
                        retList.addFirst(msg);
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeCursor(cursor);
        }
        // On error the messages built before it are returned. The list is empty, not null, when no
        // rows match.
        return retList;
    }

    /***
     *
     * 获取会话的最后一条消息
     * @param cId 会话ID
     * @return  会话列表中的最后一条消息
     */
    public ChatMessage getLatestMessage(String cId) {
        if (PatchProxy.isSupport(new Object[]{cId}, this, quickRedirect, false, 13598, new Class[]{String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{cId}, this, quickRedirect, false, 13598, new Class[]{String.class}, ChatMessage.class);
        }
        // Null also comes back for a table with no is_show 0 rows and on any error.
        if (TextUtils.isEmpty(cId)) {
            return null;
        }
        String tableName = "ssim_" + cId;
        ensureTable(tableName);
        String sql;
        Cursor cursor = null;
        try {
            // Uses the same ordering as getRecentMessages but with LIMIT 1, so the single row is
            // the newest one with is_show 0. Unlike getRecentMessages, this query does not filter
            // on svr_status.
            sql = "select * from " + quoteIdentifier(tableName) + " where " + "is_show" +
                    " =?  order by " + "msg_index" + " desc, "
                    + "cid"
                    + " desc limit " + 1;
            ImLogger.debug("imsdk", "sql:" + sql);
            // is_show is bound as the text "0"; SQLite applies the integer column's affinity when
            // comparing, so the condition matches rows stored with 0.
            cursor = SqlExecutor.getInstance().query(sql, new String[]{String.valueOf(String.valueOf(0))});
            if (cursor != null && cursor.moveToNext()) {
                // Returning inside try still runs finally, so the cursor is closed after
                // buildMessage has copied the row.
                return buildMessage(cursor);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Copies the cursor's current row into a ChatMessage, reading columns by the names created in
     * createTable. The cursor must already be positioned on a row. If reading a column throws, the
     * exception is printed and the partly filled message is still returned, with the fields after
     * the failing column left unset.
     */
    private ChatMessage buildMessage(Cursor cursor) {
        if (PatchProxy.isSupport(new Object[]{cursor}, this, quickRedirect, false, 13599, new Class[]{Cursor.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{cursor}, this, quickRedirect, false, 13599, new Class[]{Cursor.class}, ChatMessage.class);
        } else if (cursor == null) {
            return null;
        }
        ChatMessage chatMessage = null;
        try {
            chatMessage = new ChatMessage();
            chatMessage.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
            chatMessage.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
            chatMessage.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
            chatMessage.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
            chatMessage.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
            chatMessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
            chatMessage.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
            chatMessage.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
            chatMessage.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
            chatMessage.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
            chatMessage.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
            chatMessage.setExt(cursor.getString(cursor.getColumnIndex("ext")));
            chatMessage.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
            chatMessage.setAppId(cursor.getInt(cursor.getColumnIndex("aid")));
            chatMessage.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
            chatMessage.setSvrStatus(cursor.getInt(cursor.getColumnIndex("svr_status")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessage;
    }

    /***
     *
     * 确保对应的会话有对应的msg表
     * @param tableName 表名 "ssim_" + 会话ID
     */
    private synchronized void ensureTable(String tableName) {
        if (PatchProxy.isSupport(new Object[]{tableName}, this, quickRedirect, false, 13600, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tableName}, this, quickRedirect, false, 13600, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // This method is synchronized with createTable on the same store, so two threads asking
        // for the same new table cannot both create it and both add its name. Only the first call
        // loads names from the database; later calls consult the cache.
        if (tableNames == null) {
            // If this lookup fails, the list comes back empty. The CREATE TABLE IF NOT EXISTS in
            // createTable then leaves an existing table untouched, and only the cache gains the
            // name.
            tableNames = getTableNames();
        }
        // contains on a list scans every table name seen so far.
        if (!tableNames.contains(tableName)) {
            createTable(tableName);
            // The name is recorded after createTable, so the next call for this conversation skips
            // the create.
            tableNames.add(tableName);
        }
    }

    /**
     * 创建msg Table
     *
     * @param tableName 表名
     */
    private synchronized void createTable(String tableName) {
        if (PatchProxy.isSupport(new Object[]{tableName}, this, quickRedirect, false, 13601, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tableName}, this, quickRedirect, false, 13601, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null or empty name creates nothing.
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        // cid is the primary key, so each client message ID appears at most once per conversation
        // table. read_flag, is_show and ocid default to 0 when an insert leaves them out. These
        // column names must match those read in buildMessage and filtered in the queries above.
        String sqlCreate = "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName) + "("
                + "cid" + " BIGINT PRIMARY KEY, "
                + "mid" + " BIGINT, "
                + "did" + " BIGINT, "
                + "from_usr" + " BIGINT, "
                + "to_usr" + " text, "
                + "content" + " text, "
                + "msg_type" + " int, "
                + "msg_status" + " int, "
                + "create_time" + " BIGINT, "
                + "read_flag" + " int default 0, "
                + "is_show" + " int default 0, "
                + "ext" + " text, "
                + "ocid" + " long default 0, "
                + "aid" + " int, "
                + "msg_index" + " BIGINT, "
                + "svr_status" + " int"
                + ");";
        SqlExecutor.getInstance().execSql(sqlCreate);
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so SQLite reads the whole
     * string as one identifier; e.g. ssim_a"b becomes "ssim_a""b". The name must be non-null.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * 获取所有表名
     *
     * @return 所有表名
     */
    public List<String> getTableNames() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 13602, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 13602, new Class[0], List.class);
        } else if (tableNames != null && tableNames.size() > 0) {
            return tableNames;
        }
        List<String> result = new LinkedList<>();
        Cursor cursor = null;
        try {
            // sqlite_master describes every schema object; the type filter keeps tables only, such
            // as ss_session_list and each ssim_ table.
            cursor = SqlExecutor.getInstance().query("select * from sqlite_master where type='table'", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } catch (Exception e) {
            ImLogger.error("imsdk", e.getMessage());
        } finally {
            CloseUtils.closeCursor(cursor);
        }
        // On error the list holds whatever names were read before the failure; it is never null.
        return result;
    }

    /**
     * 标记已读
     *
     * @param conversation 会话
     * @return 是否成功
     */
    public boolean markAsRead(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13603, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13603, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        }
        // conversation must be non-null, because it is changed before updateSession's own null
        // check. The in-memory count is reset to 0 even when the row update then fails.
        conversation.setUnReadMsgCount(0);
        return updateSession(conversation);
    }

    /**
     * 更新会话等级
     *
     * @param conversation 会话
     * @param level        等级
     * @return 是否更新成功
     */
    public boolean updateUgLevel(Conversation conversation, int level) {
        if (PatchProxy.isSupport(new Object[]{conversation, new Integer(level)}, this, quickRedirect, false, 13604, new Class[]{Conversation.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation, new Integer(level)}, this, quickRedirect, false, 13604, new Class[]{Conversation.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // The field is set on the object first and then written through updateSession, which also
        // rewrites every other column it covers from this same object.
        conversation.setUgLevel(level);
        return updateSession(conversation);
    }

    /**
     * 更新会话状态
     *
     * @param conversation 会话
     * @param status       会话状态
     * @return 是否更新成功
     */
    public boolean updateUgStatus(Conversation conversation, int status) {
        if (PatchProxy.isSupport(new Object[]{conversation, new Integer(status)}, this, quickRedirect, false, 13605, new Class[]{Conversation.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation, new Integer(status)}, this, quickRedirect, false, 13605, new Class[]{Conversation.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Same pattern as updateUgLevel, applied to ug_status.
        conversation.setUgStatus(status);
        return updateSession(conversation);
    }

    /**
     * 存取会话
     *
     * @param conversation 会话
     * @return true false
     */
    public boolean saveConversation(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13606, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13606, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        } else if (conversation == null) {
            return false;
        }

        // Wraps the single conversation so it takes the same update-or-insert path as a batch.
        List<Conversation> list = new ArrayList<>();
        list.add(conversation);
        return saveConversations(list);
    }

    /***
     *
     * 存取会话列表
     * @param list  会话列表
     * @return 是否保存成功
     */
    public boolean saveConversations(List<Conversation> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, 13607, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, 13607, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == null || list.size() == 0) {
            return false;
        }
        boolean result = false;

        SQLiteStatement statement = null;
        try {
            // The statement lists thirty columns with thirty placeholders, and the bind indexes
            // below follow this column order exactly. Adding a column means changing the column
            // list, the placeholder count and every later index together.
            String sql = " INSERT INTO " + "ss_session_list"
                    + "(" + "sid" + ", "
                    + "name" + ", "
                    + "head" + ", "
                    + "gid" + ", "
                    + "unread_count" + ", "
                    + "is_delete" + ", "
                    + "last_read_cid" + ", "
                    + "last_msg_time" + ", "
                    + "ext" + ", "
                    + "aid" + ", "
                    + "description" + ", "
                    + "level" + ", "
                    + "owner" + ", "
                    + "creator" + ", "
                    + "permission" + ", "
                    + "group_type" + ", "
                    + "notice" + ", "
                    + "managers" + ", "
                    + "create_time" + ", "
                    + "modify_time" + ", "
                    + "status" + ", "
                    + "short_sid" + ", "
                    + "member_count" + ", "
                    + "location" + ", "
                    + "ug_level" + ", "
                    + "ug_tag" + ", "
                    + "ug_create_time" + ", "
                    + "ug_modify_time" + ", "
                    + "ug_status" + ", "
                    + "ug_extra"
                    + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // Compiled once and reused for each row that needs inserting.
            statement = SqlExecutor.getInstance().compileStatement(sql);
            for (Conversation conversation : list) {
                // Conversations that fail isSessionValid are skipped and do not set result, so a
                // list holding only invalid ones returns false.
                if (!conversation.isSessionValid()) {
                    continue;
                }
                // These values drive the update path; the same data goes through the compiled
                // insert when no row matches. local_read_index is not among them, so an update
                // keeps the stored read cursor.
                ContentValues cv = new ContentValues();
                cv.put("sid", conversation.getConversationId());
                cv.put("name", conversation.getConversationName());
                cv.put("head", conversation.getConversationAvatar());
                cv.put("gid", conversation.getSessionGid());
                cv.put("unread_count", conversation.getUnReadMsgCount());
                cv.put("is_delete", conversation.getIsDeleted());
                cv.put("last_read_cid", conversation.getLastReadClientMsgId());
                cv.put("last_msg_time", conversation.getLastMsgTime());
                cv.put("ext", conversation.getExt());
                cv.put("aid", conversation.getAppId());
                cv.put("description", conversation.getDescription());
                cv.put("level", conversation.getLevel());
                cv.put("owner", conversation.getOwner());
                cv.put("creator", conversation.getCreator());
                cv.put("permission", conversation.getPermission());
                cv.put("group_type", conversation.getGroupType());
                cv.put("notice", conversation.getNotice());
                cv.put("managers", conversation.getManagers());
                cv.put("create_time", conversation.getCreateTime());
                cv.put("modify_time", conversation.getModifyTime());
                cv.put("status", conversation.getStatus());
                cv.put("short_sid", conversation.getShortSessionId());
                cv.put("member_count", conversation.getMemberCount());
                cv.put("location", conversation.getLocation());
                cv.put("ug_level", conversation.getUgLevel());
                cv.put("ug_tag", conversation.getUgTag());
                cv.put("ug_create_time", conversation.getUgCreateTime());
                cv.put("ug_modify_time", conversation.getUgModifyTime());
                cv.put("ug_status", conversation.getUgStatus());
                cv.put("ug_extra", conversation.getUgExtra());


                // 先尝试更新，没有对应的行时再插入
                int rows = SqlExecutor.getInstance().update("ss_session_list", cv, "sid" + "=?;",
                        new String[]{conversation.getConversationId()});
                // A result of 0 means no row has this sid yet, so the conversation is inserted.
                // For example, a new sid updates 0 rows and is inserted, while a known sid updates
                // 1 row and skips the insert.
                if (rows == 0) {
                    // Clearing first stops values bound for the previous conversation from
                    // carrying over.
                    statement.clearBindings();
                    // bindString throws on null. A conversation with a null string field therefore
                    // ends the loop through the catch below, and later conversations in the list
                    // are not written.
                    statement.bindString(1, conversation.getConversationId());
                    statement.bindString(2, conversation.getConversationName());
                    statement.bindString(3, conversation.getConversationAvatar());
                    statement.bindString(4, conversation.getSessionGid());
                    statement.bindLong(5, conversation.getUnReadMsgCount());
                    statement.bindLong(6, conversation.getIsDeleted());
                    statement.bindLong(7, conversation.getLastReadClientMsgId());
                    statement.bindLong(8, conversation.getLastMsgTime());
                    statement.bindString(9, conversation.getExt());
                    statement.bindLong(10, conversation.getAppId());
                    statement.bindString(11, conversation.getDescription());
                    statement.bindLong(12, conversation.getLevel());
                    statement.bindLong(13, conversation.getOwner());
                    statement.bindLong(14, conversation.getCreator());
                    statement.bindLong(15, conversation.getPermission());
                    statement.bindLong(16, conversation.getGroupType());
                    statement.bindString(17, conversation.getNotice());
                    statement.bindString(18, conversation.getManagers());
                    statement.bindLong(19, conversation.getCreateTime());
                    statement.bindLong(20, conversation.getModifyTime());
                    statement.bindLong(21, conversation.getStatus());
                    statement.bindString(22, conversation.getShortSessionId());
                    statement.bindLong(23, conversation.getMemberCount());
                    statement.bindString(24, conversation.getLocation());
                    statement.bindLong(25, conversation.getUgLevel());
                    statement.bindString(26, conversation.getUgTag());
                    statement.bindLong(27, conversation.getUgCreateTime());
                    statement.bindLong(28, conversation.getUgModifyTime());
                    statement.bindLong(29, conversation.getUgStatus());
                    statement.bindString(30, conversation.getUgExtra());
                    statement.executeInsert();
                }
                // Set after each valid conversation completes without an exception, so true means
                // at least one was written before any failure.
                result = true;
            }
        } catch (Exception e) {
            ImLogger.error(e.getMessage());
        } finally {
            // Closing the statement in finally releases it even when a bind or insert throws.
            CloseUtils.closeStatement(statement);
        }
        return result;
    }

    /**
     * 插入会话信息
     *
     * @param conversation 会话实体类
     * @return 是否成功
     */
    public boolean updateSessionInfo(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13608, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13608, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        } else if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
            return false;
        }
        // Starts at -1, so an exception also yields false.
        long result = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("sid", conversation.getConversationId());
            cv.put("name", conversation.getConversationName());
            // When a last message exists, last_read_cid takes its client ID. Its create time is
            // put under last_msg_time, but the later put of getLastMsgTime replaces that key,
            // because ContentValues keeps one value per key.
            if (conversation.getLastMessage() != null) {
                cv.put("last_msg_time",
                        conversation.getLastMessage().getCreateTime());
                cv.put("last_read_cid",
                        conversation.getLastMessage().getClientMsgId());
            }
            cv.put("unread_count", conversation.getUnReadMsgCount());
            cv.put("ug_level", conversation.getUgLevel());
            cv.put("ug_status", conversation.getUgStatus());
            cv.put("last_msg_time", conversation.getLastMsgTime());
            // A plain insert with only the listed columns; the remaining columns of the new row
            // take their table defaults.
            result = SqlExecutor.getInstance().insert("ss_session_list", null, cv);
        } catch (Exception e) {
            ImLogger.error(e.getMessage());
        }
        // Any non-negative row ID returned by insert counts as success.
        return result > -1;
    }

    /**
     * 更新会话
     *
     * @param conversation 会话实体类
     * @return 是否成功
     */
    public boolean updateSession(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13609, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13609, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        } else if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
            return false;
        }
        // Changes only the columns put below, so name, avatar and group data stay as stored.
        int result = 0;
        try {
            ContentValues cv = new ContentValues();
            // As in updateSessionInfo, last_msg_time ends up taken from getLastMsgTime; only
            // last_read_cid comes from the last message.
            if (conversation.getLastMessage() != null) {
                cv.put("last_msg_time",
                        conversation.getLastMessage().getCreateTime());
                cv.put("last_read_cid",
                        conversation.getLastMessage().getClientMsgId());
            }
            cv.put("unread_count", conversation.getUnReadMsgCount());
            cv.put("ug_level", conversation.getUgLevel());
            cv.put("ug_status", conversation.getUgStatus());
            cv.put("last_msg_time", conversation.getLastMsgTime());
            // Writing is_delete here is what makes markDeleted's flag reach the database.
            cv.put("is_delete", conversation.getIsDeleted());

            result = SqlExecutor.getInstance().update("ss_session_list", cv,
                    "sid" + "=?",
                    new String[]{conversation.getConversationId()});
        } catch (Exception e) {
            ImLogger.error(e.getMessage());
        }
        // False when no row has this sid or when the update threw.
        return result > 0;
    }

    /***
     *
     * 删除会话
     * @param conversation 会话
     * @return true 删除成功
     */
    public boolean deleteConversation(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13610, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13610, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        } else if (conversation == null) {
            return false;
        }
        boolean result = false;
        try {
            // Removes the conversation row itself, whereas markDeleted keeps the row and sets
            // is_delete. The conversation's ssim_ message table is not dropped here.
            result = SqlExecutor.getInstance()
                    .delete("ss_session_list", "sid" + "=?",
                            new String[]{conversation.getConversationId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns what delete reported; an exception leaves result false.
        return result;
    }

    /**
     * 更新会话为删除状态
     *
     * @param conversation 会话实体类
     * @return 是否成功
     */
    public boolean markDeleted(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13611, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13611, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        } else if (conversation == null) {
            return false;
        }
        // Soft delete: the row stays, and updateSession persists the flag together with the unread
        // count, ug fields and last message time from the same object.
        conversation.setDeleted(Conversation.CONVERSATION_DELETED);
        return updateSession(conversation);
    }

    /**
     * 查询两个消息索引之间非自己发送的消息总数，区间最多取最近的 100 个索引
     *
     * @param cId   会话ID
     * @param start 起始消息索引
     * @param end   结束消息索引
     * @return 消息总数
     */
    public int countMessagesInRange(String cId, long start, long end) {
        if (PatchProxy.isSupport(new Object[]{cId, new Long(start), new Long(end)}, this, quickRedirect, false, 13612, new Class[]{String.class, Long.TYPE, Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{cId, new Long(start), new Long(end)}, this, quickRedirect, false, 13612, new Class[]{String.class, Long.TYPE, Long.TYPE}, Integer.TYPE)).intValue();
        } else if (TextUtils.isEmpty(cId) || end <= start) {
            // An empty ID, or an end that is not above start, gives 0 without querying.
            return 0;
        }
        // The window ends at end and reaches back at most 100 indexes. For example, start 10 and
        // end 250 give an interval of 240, clamped to 100, so indexes 151 to 250 are counted.
        // Start 10 and end 40 keep an interval of 30 and count indexes 11 to 40.
        long interval = end - start;
        if (interval > 100L) {
            interval = 100L;
        }
        // newStart in this log line is the lower bound after clamping.
        ImLogger.info(
                "getMySelfMessageCount interval is " + interval + ",start =" + start + ",newStart =" + (end - interval)
                        + ", end =" + end);
        String tableName = "ssim_" + cId;
        ensureTable(tableName);

        int number = 0;
        String sql;
        Cursor cursor = null;
        try {
            // The lower bound is exclusive and the upper bound inclusive. Rows whose from_usr
            // equals the current user's ID from ChatSdkManager are left out, so only messages from
            // others are counted.
            sql = "select count(*) from " + quoteIdentifier(tableName) + " where msg_index > ? and msg_index <= ? and from_usr != ?";
            ImLogger.debug("imsdk", "sql:" + sql);
            cursor = SqlExecutor.getInstance()
                    .query(sql, new String[]{String.valueOf(end - interval), String.valueOf(end),
                            String.valueOf(ChatSdkManager.getInstance().getUid())});
            // count(*) yields one row; number stays 0 when the cursor is null or the query throws.
            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            CloseUtils.closeCursor(cursor);
        }

        return number;
    }

    /**
     * 更新未读消息数
     *
     * @param conversation 会话实体类
     * @return 是否成功
     */
    public boolean updateUnreadCount(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, quickRedirect, false, 13613, new Class[]{Conversation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{conversation}, this, quickRedirect, false, 13613, new Class[]{Conversation.class}, Boolean.TYPE)).booleanValue();
        } else if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
            return false;
        }
        int result = 0;
        try {
            ContentValues cv = new ContentValues();
            // Writes only unread_count and leaves every other column as stored. Returns true only
            // when a row with this sid was changed.
            cv.put("unread_count", conversation.getUnReadMsgCount());
            result = SqlExecutor.getInstance().update("ss_session_list", cv,
                    "sid" + "=?",
                    new String[]{conversation.getConversationId()});
        } catch (Exception e) {
            ImLogger.error(e.getMessage());
        }
        return result > 0;
    }

    /**
     * 更新本地已读游标
     *
     * @param readInfo 已读信息
     * @return 是否成功
     */
    public boolean updateLocalReadIndex(ReadInfo readInfo) {
        if (PatchProxy.isSupport(new Object[]{readInfo}, this, quickRedirect, false, 13614, new Class[]{ReadInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{readInfo}, this, quickRedirect, false, 13614, new Class[]{ReadInfo.class}, Boolean.TYPE)).booleanValue();
        } else if (readInfo == null) {
            return false;
        }
        int result = 0;
        try {
            ContentValues cv = new ContentValues();
            // Stores the index under the sid named by readInfo, and getAllConversations reads it
            // back into localReadIndex. No matching row, or an exception, returns false.
            cv.put("local_read_index", readInfo.getIndex());
            result = SqlExecutor.getInstance()
                    .update("ss_session_list", cv,
                            "sid" + "=?",
                            new String[]{readInfo.getConversationId()});
        } catch (Exception e) {
            ImLogger.error(e.getMessage());
        }
        return result > 0;
    }

}
