/*
 * Completes the all-task-status request. A usable reply is successful, has a body with error
 * number zero and has non-null data. Such a reply is stored in ActiveValueManager as the progress
 * list and then passed to the caller's onComplete. Every other reply is sent through onFailure,
 * which has no cache to fall back on and reports onFailed(-1, "") to the caller when one was
 * given.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkHelper.ResultCallback;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.TaskProgress;

import java.util.List;

public final class TaskStatusCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<List<TaskProgress>>> {

    public static ChangeQuickRedirect patchRedirect;

    final ResultCallback callback;

    TaskStatusCallback(ResultCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<SGNetworkResponse<List<TaskProgress>>> call,
                           SsResponse<SGNetworkResponse<List<TaskProgress>>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false, 20541,
                new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false, 20541,
                    new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // The body is null-checked before getError_no() and getData() are read, and the conditions
        // short-circuit in that order.
        if (!response.isSuccessful() || response.body() == null ||
                response.body().getError_no() != 0 ||
                response.body().getData() == null) {

            onFailure(call, null);
            return;
        }
        // The manager is updated before the caller is told, so code run from onComplete already
        // sees the new progress list.
        ActiveValueManager.getInstance().setProgressList(response.body().getData());

        if (callback != null) {
            callback.onComplete(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<List<TaskProgress>>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 20542,
                new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 20542,
                    new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (callback != null) {
            callback.onFailed(-1, "");
        }
    }
}
