/*
 * Handles the server reply to claiming an activation reward for one level, identified by taskId.
 * On success it records the level as accepted in ActiveValueManager's shared status, takes the
 * gold for that level from the cached configs and the active value from the beans the manager
 * builds, logs both with the current balance, credits the gold through BalanceManager and passes
 * the reply's data to the optional listener. An error reply that has a body toasts its server
 * message. Other outcomes go through onFailure, which reports -1 to the listener and shows a
 * toast.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.balance.BalanceManager;
import com.ss.android.task.bean.ActiveValueBean;
import com.ss.android.task.bean.ActiveValueConf;

import java.util.List;

public final class ActivationRewardCallback implements Callback<SGNetworkResponse<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The level being claimed. It is matched against ActiveValueConf.getLevel and
     * ActiveValueBean.getActiveLevel.
     */
    final int taskId;
    final SGNetworkHelper.ResultCallback listener;

    ActivationRewardCallback(int taskId, SGNetworkHelper.ResultCallback listener) {
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<String>> call, SsResponse<SGNetworkResponse<String>> response) {
        // If PatchProxy reports a redirect for this method, the call is dispatched there and the
        // body below does not run. The same guard opens most methods in these files.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20545, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20545, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response != null && response.isSuccessful() && response.body() != null && response.body().getError_no() == 0
                && ActiveValueManager.getInstance().getStatus() != null) {
            // Adds the level to the shared status's accepted list. A null status skips this whole
            // branch, so nothing is recorded or credited then.
            ActiveValueManager.getInstance().getStatus().getAccept_active_value_reward().add(taskId);
            int gold = 0;
            List<ActiveValueConf> confList = ActiveValueManager.getInstance().getActiveValueConfs();
            if (confList != null) {
                for (ActiveValueConf conf : confList) {
                    // The first config whose level equals taskId gives the gold. With no match or
                    // no configs, gold stays 0 and addReward is still called with 0.
                    if (taskId == conf.getLevel()) {
                        gold = conf.getItem().getNum();
                        break;
                    }
                }
            }

            int activeValue = 0;
            List<ActiveValueBean> items = ActiveValueManager.getInstance().buildActiveValueBeans();
            if (items != null) {
                for (ActiveValueBean bean : items) {
                    // There is no break here, so if several beans share the level the last one's
                    // item count is used, and 0 if none match.
                    if (bean.getActiveLevel() == taskId) {
                        activeValue = bean.getItemNum();
                    }
                }
            }

            // The balance is read before addReward runs, so the logged value is the one from
            // before this reward is credited.
            EventLogger.logIntTriple("activation_reward", "activation_num", activeValue, "gold", gold, "balance",
                    BalanceManager.getBalance());

            BalanceManager.addReward(gold, "gold_get");
            if (listener != null) {
                listener.onComplete(response.body().getData());
            }
        } else if (response.body() != null) {
            TaskRequests.showToast(response.body().getMessage());
        } else {
            // With no body the reply is handled as a failure, so the listener still gets onFailed.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<String>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20546, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20546, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            if (listener != null) {
                // The listener sees code -1 and an empty message. showToast is passed null, so the
                // text is left to TaskRequests.
                listener.onFailed(-1, "");
            }
            TaskRequests.showToast(null);
        }
    }
}
