/*
 * Shows the task list and active-value rewards, built from data held by the ActiveValueManager
 * singleton. Showing the dialog displays cached content or an empty view. A load request from the
 * content view fires four requests, whose callbacks store their results in the manager and call
 * onLoadStep, and the content appears once the counter reaches zero. Tapping an item either opens
 * the task's route or claims its reward. Change notifications from the manager hop onto the main
 * looper and then onto the content view's queue before refreshData runs.
 */
package com.ss.android.smallgame.dialog.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.common.app.AppContext;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.task.bean.TaskConfig;
import com.ss.android.task.bean.TaskDisplayItem;
import com.ss.android.task.bean.TaskProgress;

import java.util.List;

public class TaskDialog extends BaseDialog implements TaskDialogContentView.Listener, ActiveValueManager.DataChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Number of outstanding load requests; content is shown once all have completed.
    private int pendingRequests = 4;

    protected View headerView;
    /**
     * Lets openTask open at most one task route per showing. show resets it to false.
     */
    protected boolean taskOpened;
    /**
     * This class never assigns it, so the owner must set it before bindListener, loadData or any
     * load callback runs, because those use it without a null check.
     */
    protected TaskDialogContentView contentView;

    public TaskDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20558, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20558, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Registers this dialog for manager changes. The registration lasts until
            // unregisterListener is called.
            ActiveValueManager.getInstance().addListener(this);
        }
    }

    public void bindListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20559, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20559, new Class[0], Void.TYPE);
        } else {
            // Routes the content view's load, retry and accept callbacks to this dialog.
            // contentView must be set first.
            contentView.setListener(this);
        }
    }

    public void setHeaderView(View view) {
        // A null argument is ignored and leaves the previous header in place.
        if (view != null) {
            headerView = view;
        }
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20560, new Class[0], Void.TYPE);
        } else {
            super.show();
            // Reset on every show so that a task can be opened again this time.
            taskOpened = false;

            List<TaskConfig> taskItems = ActiveValueManager.getInstance().getTaskItems();
            List<TaskProgress> progressList = ActiveValueManager.getInstance().getProgressList();
            if (contentView != null) {
                // If either list is missing or empty, the cached data cannot fill the view, so the
                // empty state is shown. For example, 3 configs with 0 progress entries still shows
                // empty.
                if (taskItems == null || taskItems.isEmpty() || progressList == null || progressList.isEmpty()) {
                    contentView.showEmpty();
                } else {
                    contentView.showContent();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20561, new Class[0], Void.TYPE);
        } else {
            super.dismiss();
            // Logged after the base dismiss on every close, including the one that openTask
            // triggers.
            EventLogger.logStringPair("window_close", "window_name", "task");
        }
    }

    @Override
    public void onTasksLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20562, new Class[0], Void.TYPE);
        } else {
            contentView.showLoading();
            // Starts the four requests. Content appears only after each of them reports success.
            loadData();
        }
    }

    @Override
    public void onTasksRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20563, new Class[0], Void.TYPE);
        } else if (contentView != null && isShowing()) {
            // A retry from the content view closes the dialog when it is showing. With no content
            // view, nothing happens.
            dismiss();
        }
    }

    @Override
    public void accept(TaskDisplayItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 20564, new Class[]{TaskDisplayItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 20564, new Class[]{TaskDisplayItem.class}, Void.TYPE);
        } else {
            // Status 0 opens the task. Status 1 marks the item 3 and requests the reward. Any
            // other status is ignored.
            switch (item.getStatus()) {
                case 0:
                    openTask(item);
                    break;

                case 1:
                    // The item is set to 3 before the request returns, so a second tap no longer
                    // matches case 1 and does not send another claim.
                    item.setStatus(3);
                    claimReward(item.getTaskId());
                    break;
            }
        }
    }

    private void openTask(TaskDisplayItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 20565, new Class[]{TaskDisplayItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 20565, new Class[]{TaskDisplayItem.class}, Void.TYPE);
        } else {
            if (!taskOpened) {
                // The dialog closes before navigating, and the route opens from the app's current
                // activity, not from the dialog's activity. The flag is set after dismiss, whose
                // override in TaskRewardDialog runs only while it is false.
                dismiss();
                taskOpened = true;

                // The route carries the item's id, title, status, description and a from_task
                // flag, so the opened page can tell that it came from this list.
                SchemeRouter.buildRoute(AppContext.getInstance().getCurrentActivity(), item.getUrl())
                        .withParam("from_task", true)
                        .withParam("taskId", item.getTaskId())
                        .withParam("title", item.getTitle())
                        .withParam("status", item.getStatus())
                        .withParam("desc", item.getDesc())
                        .open();

                // Logged only when a route was opened, because the whole block is skipped once
                // taskOpened is true.
                EventLogger.logStringPair("task_enter", "task_id", String.valueOf(item.getTaskId()));
            }
        }
    }

    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20566, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20566, new Class[0], Void.TYPE);
        } else {
            contentView.showLoading();
            // Reset to four, one for each request below. Each successful callback decrements it
            // through onLoadStep.
            pendingRequests = 4;

            TaskRequests.fetchTaskConfig(new TaskListCallback(this));
            TaskRequests.fetchAllTaskStatus(new TaskItemListCallback(this));

            // These two requests take com.bytedance.retrofit2 callbacks directly, while the two
            // task requests above take SGNetworkHelper result callbacks.
            TaskRequests.fetchActiveValueConf(new DialogActiveValueConfCallback(this));
            TaskRequests.fetchActiveValueStatus(new DialogActiveValueStatusCallback(this));
        }
    }

    void onLoadStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20567, new Class[0], Void.TYPE);
        } else {
            // Counts down once per successful load. For example, after three of the four succeed
            // it is 1 and the loading view stays. A failing request shows the empty view instead
            // of decrementing.
            --pendingRequests;
            if (pendingRequests == 0) {
                contentView.showContent();
            }
        }
    }

    private void claimReward(int taskId) {
        if (PatchProxy.isSupport(new Object[]{taskId}, this, changeQuickRedirect, false, 20568, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{taskId}, this, changeQuickRedirect, false, 20568, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // acceptReward receives the current account's user id as an int, together with the
            // task id.
            TaskRequests.acceptReward((int) GameAccountManager.getInstance().getUserId(), taskId);
        }
    }

    @Override
    public void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20569, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20569, new Class[0], Void.TYPE);
        } else {
            // Posting to a main-looper Handler makes the update run on the UI thread, whatever
            // thread reported the change.
            new Handler(Looper.getMainLooper()).post(new ScheduleContentRunnable(this));
        }
    }

    final void scheduleContentUpdate() {
        if (contentView != null) {
            // A second hop onto the view's own queue. When contentView is null, the update is
            // dropped.
            contentView.post(new ApplyContentRunnable(this));
        }
    }

    final void applyContentUpdate() {
        // Called only from ApplyContentRunnable, which is posted only while contentView is
        // non-null.
        contentView.refreshData();
    }

    public void unregisterListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20570, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20570, new Class[0], Void.TYPE);
        } else {
            // Removes the registration made in onCreate. After this, manager changes no longer
            // refresh the view.
            ActiveValueManager.getInstance().removeListener(this);
        }
    }
}
