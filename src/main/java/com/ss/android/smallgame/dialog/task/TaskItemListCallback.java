/*
 * Receives the per-task progress list for TaskDialog.loadData through SGNetworkHelper's result
 * interface. The untyped result is cast to a list of TaskProgress, stored in ActiveValueManager
 * and counted as one load step. A failure switches the content view to its empty state.
 */
package com.ss.android.smallgame.dialog.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.task.bean.TaskProgress;

import java.util.List;

public class TaskItemListCallback implements SGNetworkHelper.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskDialog dialog;

    TaskItemListCallback(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Object response) {
        // The cast is unchecked, so a list with other element types passes here and fails only
        // when an element is read as TaskProgress.
        handleItemList((List<TaskProgress>) response);
    }

    public void handleItemList(List<TaskProgress> progressList) {
        if (PatchProxy.isSupport(new Object[]{progressList}, this, changeQuickRedirect, false, 20575, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{progressList}, this, changeQuickRedirect, false, 20575, new Class[]{List.class}, Void.TYPE);
        } else if (progressList != null) {
            ActiveValueManager.getInstance().setProgressList(progressList);
            dialog.onLoadStep();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 20576, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 20576, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // The error code and message are not used. Any failure shows the empty view.
            dialog.contentView.showEmpty();
        }
    }
}
