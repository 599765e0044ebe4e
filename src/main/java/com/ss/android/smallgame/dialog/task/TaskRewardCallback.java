/*
 * Handles the server's reply to claiming a task's reward. On success it looks up the task's reward
 * amounts, toasts them to a logged-in user, logs them with the current balance, moves the task's
 * progress in ActiveValueManager to 2 and credits the gold. Any unsuccessful reply is routed to
 * onFailure, which toasts a request failure and moves the progress to 1.
 */
package com.ss.android.smallgame.dialog.task;

import android.app.Activity;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.balance.BalanceManager;
import com.ss.android.task.bean.TaskRewards;

public final class TaskRewardCallback implements Callback<SGNetworkResponse<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final int taskId;
    final Activity activity;

    TaskRewardCallback(int taskId, Activity activity) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<String>> call, SsResponse<SGNetworkResponse<String>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20543, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20543, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response == null || !response.isSuccessful() || response.body() == null || response.body().getError_no() != 0) {
            // A null response, an HTTP error, a missing body or a non-zero error_no is handled
            // like a network failure, with a null throwable.
            onFailure(call, null);
        } else {
            // If no rewards are found for the task id, nothing is toasted, logged, advanced or
            // credited, even though the server accepted the claim.
            TaskRewards rewards = TaskRequests.findTaskRewards(taskId);
            if (rewards != null) {
                if (GameAccountManager.getInstance().isLoggedIn()) {
                    // Only the toast depends on login. The log, the progress change and the credit
                    // happen either way.
                    ToastUtils.show(activity, activity.getString(R.string.sg2_reward_message, rewards.activeValue, rewards.gold));
                }
                // Read before addReward, so the log carries the balance from before this reward.
                int balance = BalanceManager.getBalance();
                EventLogger.logIntQuad("task_reward", "task_id", taskId, "activation_num", rewards
                        .activeValue, "gold", rewards.gold, "balance", balance);
                // The success path passes 2 and true. onFailure passes 1 and false for the same
                // task.
                ActiveValueManager.getInstance().advanceProgress(taskId, 2, true);
                BalanceManager.addReward(rewards.gold, "gold_get");
            }
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<String>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20544, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20544, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.sg_requestFailedMessage));
            // The progress is set to 1 with false, unlike the 2 and true used on success.
            ActiveValueManager.getInstance().advanceProgress(taskId, 1, false);
        }
    }
}
