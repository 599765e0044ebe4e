/*
 * Implements the friend repository over three DaoWrapper tables: GameUser rows, NotifyItem rows
 * and NotifyDidItem rows. Callers pass lists of model objects; the methods turn them into saveAll
 * batches, or into lists of key values for deleteBatch, and pick the notification table from the
 * processed flag. Reads return rows sorted by a key column in descending order, and write methods
 * return nothing, so failures show only as stack traces printed inside DaoWrapper.
 */
package com.ss.android.smallgame.friend.data.local;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.NotifyDidItem;
import com.ss.android.smallgame.friend.model.NotifyItem;
import com.ss.android.smallgame.friend.model.RecentPlayer;

import java.util.ArrayList;
import java.util.List;

public class FriendRepositoryImpl implements FriendRepository {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Holds NotifyItem rows, the table used when processed is false.
     */
    private DaoWrapper<NotifyItem> friendDao;
    /**
     * Holds NotifyDidItem rows, the table used when processed is true.
     */
    private DaoWrapper<NotifyDidItem> friendEntityDao;
    private DaoWrapper<GameUser> userDao;

    @Override
    public List<RecentPlayer> getFriendRequests() {
        return null;
    }

    /**
     * Each wrapper asks the shared FriendDatabaseHelper for its DAO, so constructing several
     * repositories reuses the same database and cached DAOs.
     */
    public FriendRepositoryImpl(Context context) {
        this.userDao = new DaoWrapper<>(context, GameUser.class);
        this.friendDao = new DaoWrapper<>(context, NotifyItem.class);
        this.friendEntityDao = new DaoWrapper<>(context, NotifyDidItem.class);
    }

    @Override
    public List<GameUser> getFriends() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20696, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20696, new Class[0], List.class);
        }
        // All users sorted by user_id descending, or an empty list when the query fails.
        return this.userDao.queryOrdered("user_id", false);
    }

    @Override
    public void insertUsers(List<GameUser> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeRedirect, false, 20697, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeRedirect, false, 20697, new Class[]{List.class}, Void.TYPE);
        } else if (list != null && !list.isEmpty()) {
            this.userDao.saveAll(list);
        }
    }

    @Override
    public void insertFriends(boolean processed, List<NotifyItem> list) {
        if (PatchProxy.isSupport(new Object[]{new Byte(processed ? (byte) 1 : 0), list}, this, changeRedirect, false, 20698, new Class[]{Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(processed ? (byte) 1 : (byte) 0), list}, this, changeRedirect, false, 20698, new Class[]{Boolean.TYPE, List.class}, Void.TYPE);
        } else if (list != null && !list.isEmpty()) {
            if (processed) {
                // Each NotifyItem is wrapped in a NotifyDidItem so the batch lands in the
                // NotifyDidItem table; three items give three NotifyDidItem rows created or
                // updated there.
                ArrayList didItems = new ArrayList();
                for (NotifyItem item : list) {
                    didItems.add(new NotifyDidItem(item));
                }
                this.friendEntityDao.saveAll(didItems);
                return;
            }
            // Reached only when processed is false; the items are saved as they are.
            this.friendDao.saveAll(list);
        }
    }

    @Override
    public List<NotifyItem> getFriends2() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20699, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20699, new Class[0], List.class);
        }
        // Notifications sorted by msg_id descending, read only from the NotifyItem table.
        return this.friendDao.queryOrdered("msg_id", false);
    }

    @Override
    public void acceptFriend(String msgId, ResponseCallback<Void> responseCallback) {
        if (PatchProxy.isSupport(new Object[]{msgId, responseCallback}, this, changeRedirect, false, 20700, new Class[]{String.class, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msgId, responseCallback}, this, changeRedirect, false, 20700, new Class[]{String.class, ResponseCallback.class}, Void.TYPE);
        } else {
            // Sets accept_status to 2 on every NotifyItem row whose msg_id equals msgId; no row is
            // touched when none match.
            this.friendDao.updateColumn("msg_id", msgId, "accept_status", Integer.valueOf(2));
        }
    }

    @Override
    public void deleteFriend(long userId, ResponseCallback<Void> responseCallback) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), responseCallback}, this, changeRedirect, false, 20701, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), responseCallback}, this, changeRedirect, false, 20701, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        // Removes GameUser rows whose user_id equals userId; the boolean from deleteWhere, false
        // when nothing matched, is dropped.
        this.userDao.deleteWhere("user_id", Long.valueOf(userId));
    }

    @Override
    public void deleteUsers(List<GameUser> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeRedirect, false, 20702, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeRedirect, false, 20702, new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(list)) {
            // Collects one user id per GameUser, duplicates included; a duplicate only runs a
            // second delete that removes nothing.
            List userIds = new ArrayList();
            for (GameUser gameUser : list) {
                userIds.add(Long.valueOf(gameUser.userId));
            }
            boolean deleted = this.userDao.deleteBatch("user_id", userIds);
            // The logged count is the number of ids sent, not rows removed, and the success flag
            // is true whenever the batch ran without an exception.
            Logger.log("jdoe", "deleteBatchFriends " + userIds.size() + " success " + deleted);
        }
    }

    @Override
    public void deleteFriends(boolean processed, List<NotifyItem> list) {
        if (PatchProxy.isSupport(new Object[]{new Byte(processed ? (byte) 1 : 0), list}, this, changeRedirect, false, 20703, new Class[]{Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(processed ? (byte) 1 : (byte) 0), list}, this, changeRedirect, false, 20703, new Class[]{Boolean.TYPE, List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(list)) {
            // Each item's uniqueId is matched against the uniqueId column of whichever table
            // processed selects, the same split insertFriends uses.
            List uniqueIds = new ArrayList();
            for (NotifyItem notifyItem : list) {
                uniqueIds.add(Long.valueOf(notifyItem.uniqueId));
            }
            if (processed) {
                this.friendEntityDao.deleteBatch("uniqueId", uniqueIds);
            } else {
                this.friendDao.deleteBatch("uniqueId", uniqueIds);
            }
        }
    }

    @Override
    public List<NotifyItem> getFriendRequests2() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20704, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20704, new Class[0], List.class);
        }
        // Reads only the NotifyDidItem table sorted by msg_id descending and copies the rows into
        // a new list, so the caller always gets a non-null list, empty when there are no rows or
        // the query failed.
        List<NotifyDidItem> rows = this.friendEntityDao.queryOrdered("msg_id", false);
        ArrayList result = new ArrayList();
        if (!CollectionUtils.isEmpty(rows)) {
            result.addAll(rows);
        }
        return result;
    }
}
