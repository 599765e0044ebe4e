/*
 * Handles the asynchronous reply to the active-value configuration request for an
 * ActiveValueManager. A reply counts only when it is non-null, succeeds at the HTTP level and
 * carries error number zero. In that case the list goes to the manager twice: first serialized to
 * JSON through persistActiveValue, then stored as the live activeValueConfs field. Any other reply
 * leaves the manager untouched, and a failed request is only logged.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueConf;

import java.util.List;

public class ActiveValueConfCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<List<ActiveValueConf>>> {

    public static ChangeQuickRedirect patchRedirect;

    final ActiveValueManager owner;

    ActiveValueConfCallback(ActiveValueManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<List<ActiveValueConf>>> call,
                           SsResponse<SGNetworkResponse<List<ActiveValueConf>>> response) {
        // When a patch is registered for this method, PatchProxy runs it instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false,
                20525, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false,
                    20525, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        if (response == null || !response.isSuccessful() ||
                response.body().getError_no() != 0) {
            return;
        }

        // Persisting comes before the field assignment, so the stored JSON and the in-memory list
        // come from the same getData() result.
        owner.persistActiveValue(GsonManager.getInstance().toJson(response.body().getData()));
        owner.activeValueConfs = response.body().getData();
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<List<ActiveValueConf>>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 20526,
                new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 20526,
                    new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (t != null)
            Logger.e("SGTaskManager", t.getMessage());
    }
}
