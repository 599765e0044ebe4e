package com.ss.android.smallgame.dialog.task;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueConf;

import java.util.List;

/**
 * Takes the active-value config from the server and hands it to the manager twice: as JSON through
 * setActiveValueConfs and as the parsed list in activeValueConfs.
 */
public class ActiveValueConfCallback implements com.bytedance.retrofit2.e<SGNetworkResponse<List<ActiveValueConf>>> {

    public static ChangeQuickRedirect patchRedirect;

    final ActiveValueManager owner;

    ActiveValueConfCallback(ActiveValueManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(b_2<SGNetworkResponse<List<ActiveValueConf>>> call,
                           ae<SGNetworkResponse<List<ActiveValueConf>>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false,
                20525, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false,
                    20525, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        // A rejected response is dropped silently. The previously held config stays in place and
        // nothing is retried.
        if (response == null || !response.d() ||
                response.e().getError_no() != 0) {
            return;
        }

        owner.setActiveValueConfs(GsonManager.getInstance().toJson(response.e().getData()));
        owner.activeValueConfs = response.e().getData();
    }

    @Override
    public void onFailure(b_2<SGNetworkResponse<List<ActiveValueConf>>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 20526,
                new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 20526,
                    new Class[]{b_2.class, Throwable.class}, Void.TYPE);
            return;
        }
        // A network failure is only logged under SGTaskManager. The manager's config is not
        // touched.
        if (t != null)
            Logger.e("SGTaskManager", t.getMessage());
    }
}
