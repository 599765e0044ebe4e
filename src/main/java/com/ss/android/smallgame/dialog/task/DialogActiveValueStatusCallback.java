/*
 * Receives the user's active-value status requested by TaskDialog.loadData, stores it as
 * ActiveValueManager's shared status and counts one of the dialog's load steps. A transport
 * failure shows the empty view. An unsuccessful reply, a missing body or a non-zero error_no
 * leaves both the store and the counter untouched.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueStatus;

public class DialogActiveValueStatusCallback implements Callback<SGNetworkResponse<ActiveValueStatus>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskDialog dialog;

    DialogActiveValueStatusCallback(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<ActiveValueStatus>> call, SsResponse<SGNetworkResponse<ActiveValueStatus>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20579, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20579, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response != null && response.isSuccessful() && response.body() != null
                   && response.body().getError_no() == 0) {
            // ActivationRewardCallback later appends accepted levels to this status object. A null
            // data value here makes that callback skip its success branch.
            ActiveValueManager.getInstance().setStatus(response.body().getData());
            dialog.onLoadStep();
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<ActiveValueStatus>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20580, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20580, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            // contentView is used directly, so it must already be assigned when the failure
            // arrives.
            dialog.contentView.showEmpty();
        }
    }
}
