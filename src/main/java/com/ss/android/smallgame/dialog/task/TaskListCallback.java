/*
 * Receives the task configuration list for TaskDialog.loadData through SGNetworkHelper's result
 * interface. The untyped result is cast to a list of TaskConfig, stored as the manager's task
 * items and counted as one load step. A failure shows the empty view.
 */
package com.ss.android.smallgame.dialog.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.task.bean.TaskConfig;

import java.util.List;

public class TaskListCallback implements SGNetworkHelper.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskDialog dialog;

    TaskListCallback(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Object response) {
        // The cast is unchecked, so element types are only checked when the items are read later.
        handleTaskList((List<TaskConfig>) response);
    }

    public void handleTaskList(List<TaskConfig> taskItems) {
        if (PatchProxy.isSupport(new Object[]{taskItems}, this, changeQuickRedirect, false, 20573, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{taskItems}, this, changeQuickRedirect, false, 20573, new Class[]{List.class}, Void.TYPE);
        } else if (taskItems != null) {
            ActiveValueManager.getInstance().setTaskItems(taskItems);
            dialog.onLoadStep();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 20574, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 20574, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Any failure, whatever its code or message, switches the content view to its empty
            // state.
            dialog.contentView.showEmpty();
        }
    }
}
