/*
 * Runs one DELETE per list value, each limited to rows whose given column equals that value, as a
 * Callable so DaoWrapper.deleteBatch can execute all of them in one callBatchTasks batch.
 */
package com.ss.android.smallgame.friend.data.local;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.Callable;

// Batch task that deletes the rows whose column matches each given value.
public class BatchInsertTask implements Callable {
    public static ChangeQuickRedirect changeRedirect;
    final String column;
    final List items;
    final DaoWrapper outer;

    BatchInsertTask(DaoWrapper daoWrapper, List list, String column) {
        this.outer = daoWrapper;
        this.items = list;
        this.column = column;
    }

    @Override
    public Object call() throws Exception {
        return runInsert();
    }

    public Void runInsert() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20691, new Class[0], Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20691, new Class[0], Void.class);
        }
        // One builder is created and reused for every value; the where condition is set again on
        // each pass before delete runs.
        DeleteBuilder deleteBuilder = this.outer.dao.deleteBuilder();
        for (Object value : this.items) {
            deleteBuilder.where().eq(this.column, value);
            // The delete count is discarded, so a value with no matching rows goes unreported; an
            // exception ends the loop and reaches deleteBatch.
            deleteBuilder.delete();
        }
        return null;
    }
}
