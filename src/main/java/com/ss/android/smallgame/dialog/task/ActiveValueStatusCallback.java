package com.ss.android.smallgame.dialog.task;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueStatus;

/**
 * On success it replaces the manager's status with the server's ActiveValueStatus. Nothing is
 * written to storage.
 */
public class ActiveValueStatusCallback implements com.bytedance.retrofit2.e<SGNetworkResponse<ActiveValueStatus>> {

    public static ChangeQuickRedirect patchRedirect;

    final ActiveValueManager owner;

    ActiveValueStatusCallback(ActiveValueManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(b_2<SGNetworkResponse<ActiveValueStatus>> call,
                           ae<SGNetworkResponse<ActiveValueStatus>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false,
                20527, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false,
                    20527, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        // A rejected response leaves the previous status in place.
        if (response == null || !response.d() ||
                response.e().getError_no() != 0) {
            return;
        }

        owner.status = response.e().getData();
        owner.status = response.e().getData();
    }

    @Override
    public void onFailure(b_2<SGNetworkResponse<ActiveValueStatus>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 20528,
                new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 20528,
                    new Class[]{b_2.class, Throwable.class}, Void.TYPE);
            return;
        }
        // A failure is only logged. The previous status is kept.
        if (t != null)
            Logger.e("SGTaskManager", t.getMessage());
    }
}
