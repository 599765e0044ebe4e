/*
 * Receives the active-value configuration list requested by TaskDialog.loadData, stores it in the
 * shared ActiveValueManager and counts one of the dialog's four load steps. A transport failure
 * switches the dialog's content view to its empty state. A reply that arrives but is unsuccessful,
 * has no body or has a non-zero error_no does neither of these, so the dialog's counter is not
 * decremented.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueConf;

import java.util.List;

public class DialogActiveValueConfCallback implements Callback<SGNetworkResponse<List<ActiveValueConf>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskDialog dialog;

    DialogActiveValueConfCallback(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<List<ActiveValueConf>>> call, SsResponse<SGNetworkResponse<List<ActiveValueConf>>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20577, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20577, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response != null && response.isSuccessful() && response.body() != null
                   && response.body().getError_no() == 0) {
            // The data is stored even if it is null or empty. ActivationRewardCallback later reads
            // these configs to find the gold for a level.
            ActiveValueManager.getInstance().setActiveValueConfs(response.body().getData());
            dialog.onLoadStep();
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<List<ActiveValueConf>>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20578, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20578, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            // contentView is read without a null check, so the dialog must have it set before this
            // request fails.
            dialog.contentView.showEmpty();
        }
    }
}
