/*
 * Receives the active-value status reply for an ActiveValueManager and stores its payload in the
 * manager's status field. A reply counts only when it is non-null, succeeds at the HTTP level and
 * carries error number zero. Anything else returns without changing the manager. A failed request
 * is logged under the SGTaskManager tag and otherwise ignored, so the previous status stays in
 * place.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueStatus;

public class ActiveValueStatusCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<ActiveValueStatus>> {

    public static ChangeQuickRedirect patchRedirect;

    final ActiveValueManager owner;

    ActiveValueStatusCallback(ActiveValueManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<ActiveValueStatus>> call,
                           SsResponse<SGNetworkResponse<ActiveValueStatus>> response) {
        // A patch registered for this method takes over the whole call, and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false,
                20527, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false,
                    20527, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // The checks short-circuit left to right, so isSuccessful() is never called on a null
        // response.
        if (response == null || !response.isSuccessful() ||
                response.body().getError_no() != 0) {
            return;
        }

        owner.status = response.body().getData();
        owner.status = response.body().getData();
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<ActiveValueStatus>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 20528,
                new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 20528,
                    new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (t != null)
            Logger.e("SGTaskManager", t.getMessage());
    }
}
