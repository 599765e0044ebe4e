/*
 * Wraps one ORMLite DAO for entity type D, obtained from the shared FriendDatabaseHelper, and
 * offers update, ordered query, save and delete calls on it. The dao field is package-visible so
 * the two batch Callables can reach it when saveAll and deleteBatch pass them to callBatchTasks.
 * The methods catch the database exception, print it and report the outcome through a false or
 * empty result instead of throwing.
 */
package com.ss.android.smallgame.friend.data.local;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DaoWrapper<D> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Id type is Integer; stays null if getDao throws in the constructor.
     */
    Dao<D, Integer> dao;
    private FriendDatabaseHelper helper;

    /**
     * The helper is a process-wide singleton, so every wrapper for the same entity class gets the
     * same cached DAO.
     */
    public DaoWrapper(Context context, Class<D> cls) {
        try {
            this.helper = FriendDatabaseHelper.getInstance(context);
            this.dao = this.helper.getDao(cls);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public <I, V> void updateColumn(String whereColumn, I whereValue, String column, V value) {
        // Each method starts with this PatchProxy check: when a hot patch held in changeRedirect
        // claims the method, the call goes to it and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[]{whereColumn, whereValue, column, value}, this, changeRedirect, false, 20684, new Class[]{String.class, Object.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{whereColumn, whereValue, column, value}, this, changeRedirect, false, 20684, new Class[]{String.class, Object.class, String.class, Object.class}, Void.TYPE);
            return;
        }
        try {
            UpdateBuilder<D, Integer> builder = this.dao.updateBuilder();
            builder.where().eq(whereColumn, whereValue);
            // Every row matching whereColumn = whereValue gets column set to value; with no match
            // nothing changes, and the method returns normally in either case.
            builder.updateColumnValue(column, value).update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row sorted by column, descending when ascending is false; a failed query
     * yields a new empty list.
     */
    public List<D> queryOrdered(String column, boolean ascending) {
        if (PatchProxy.isSupport(new Object[]{column, new Byte(ascending ? (byte) 1 : 0)}, this, changeRedirect, false, 20685, new Class[]{String.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{column, new Byte(ascending ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 20685, new Class[]{String.class, Boolean.TYPE}, List.class);
        }
        try {
            return this.dao.queryBuilder().orderBy(column, ascending).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public boolean saveAll(List<D> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeRedirect, false, 20687, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeRedirect, false, 20687, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == null) {
            return false;
        } else {
            try {
                // Runs createOrUpdate for each item as one batch; true means the batch finished
                // without an exception, which includes an empty list.
                this.dao.callBatchTasks(new BatchDeleteTask(this, list));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public <V> boolean deleteWhere(String column, V value) {
        if (PatchProxy.isSupport(new Object[]{column, value}, this, changeRedirect, false, 20688, new Class[]{String.class, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{column, value}, this, changeRedirect, false, 20688, new Class[]{String.class, Object.class}, Boolean.TYPE)).booleanValue();
        }
        DeleteBuilder<D, Integer> deleteBuilder = this.dao.deleteBuilder();
        // count starts at 0, so an SQLException also ends in false: false means either no matching
        // row or a failure.
        int count = 0;
        try {
            deleteBuilder.where().eq(column, value);
            count = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (count != 0) {
            return true;
        }
        return false;
    }

    public <V> boolean deleteBatch(String column, List<V> list) {
        if (PatchProxy.isSupport(new Object[]{column, list}, this, changeRedirect, false, 20689, new Class[]{String.class, List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{column, list}, this, changeRedirect, false, 20689, new Class[]{String.class, List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == null) {
            return false;
        } else {
            try {
                // Removes the rows matching each value in one batch; true only says no exception
                // occurred, so a list of ids absent from the table still returns true.
                this.dao.callBatchTasks(new BatchInsertTask(this, list, column));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
