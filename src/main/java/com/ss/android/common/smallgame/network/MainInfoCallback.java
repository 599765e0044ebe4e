/*
 * Handles the asynchronous reply to the main game list request started by
 * SGNetworkHelper.fetchMainInfo, passing the payload to the lock settings and then to the caller's
 * ResultCallback. Each outcome is also reported to MonitorReporter under one service name with its
 * own status code, so success, unusable responses and transport failures can be told apart.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.MainInfoBean;

public final class MainInfoCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<MainInfoBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGNetworkHelper.ResultCallback callback;

    MainInfoCallback(SGNetworkHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<MainInfoBean>> call, SsResponse<SGNetworkResponse<MainInfoBean>> response) {
        // When a patch is registered in changeQuickRedirect, the call is dispatched there and the
        // normal body below is skipped.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 14998, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 14998, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // A reply counts only if it is non-null, successful and has a body; getData() itself is
        // not checked, so null data still reaches both calls below.
        if (response != null && response.isSuccessful() && response.body() != null) {
            SGNetworkResponse<MainInfoBean> body = response.body();
            GameLockManager.getInstance().updateLockSettings(body.getData());
            this.callback.onComplete(body.getData());
            MonitorReporter.logService("mon_fetch_gamelist", 0, null);
            return;
        }
        // Status -4 marks a reply that arrived but was unusable, unlike -1 for a transport
        // failure; the caller gets code 1 with an empty message either way.
        MonitorReporter.logService("mon_fetch_gamelist", -4, null);
        this.callback.onFailed(1, "");
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<MainInfoBean>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 14999, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 14999, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        MonitorReporter.logService("mon_fetch_gamelist", -1, null);
        this.callback.onFailed(1, "");
    }
}
