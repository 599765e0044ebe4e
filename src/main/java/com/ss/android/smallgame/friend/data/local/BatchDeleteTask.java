/*
 * Hands each element of a list to the wrapper's DAO createOrUpdate inside one Callable, so
 * DaoWrapper.saveAll can run the whole list through callBatchTasks as a single batch.
 */
package com.ss.android.smallgame.friend.data.local;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.Callable;

// Batch task that passes every item to the DAO one by one.
public class BatchDeleteTask implements Callable {
    public static ChangeQuickRedirect changeRedirect;
    final List items;
    final DaoWrapper outer;

    BatchDeleteTask(DaoWrapper daoWrapper, List list) {
        this.outer = daoWrapper;
        this.items = list;
    }

    @Override
    public Object call() throws Exception {
        return runDelete();
    }

    public Void runDelete() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20690, new Class[0], Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20690, new Class[0], Void.class);
        }
        for (Object item : this.items) {
            // createOrUpdate inserts a new row or updates the one with the same id; an exception
            // stops the loop and propagates out of callBatchTasks to saveAll.
            this.outer.dao.createOrUpdate(item);
        }
        return null;
    }
}
