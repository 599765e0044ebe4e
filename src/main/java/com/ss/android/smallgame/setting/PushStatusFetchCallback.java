/*
 * Receives the server's push settings list and makes it the new local state. On a valid response
 * it replaces the shared list, persists it and tells listeners the fetch succeeded. Any other
 * outcome reports a failed fetch and leaves the local list untouched.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

import java.util.List;

public final class PushStatusFetchCallback implements Callback<SGNetworkResponse<List<PushSetting2>>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    PushStatusFetchCallback() {
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<List<PushSetting2>>> call, SsResponse<SGNetworkResponse<List<PushSetting2>>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 21420, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 21420, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // Each check must pass: HTTP success, a body, error_no 0 and non-null data. An empty list
        // still passes and becomes the new state.
        if (response.isSuccessful() && null != response.body() && response.body().getError_no() == 0 && null != response.body().getData()) {
            // The server list replaces the local one outright rather than merging into it.
            PushSettingManager.pushSettings = response.body().getData();
            PushSettingManager.save();
            PushSettingManager.notifyListeners(true, true);
        } else {
            // Routed through onFailure with a null Throwable, so a rejected response and a network
            // error notify listeners the same way.
            onFailure(call, (Throwable) null);
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<List<PushSetting2>>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 21421, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 21421, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            // Only the hot-patch check can skip this notification.
            PushSettingManager.notifyListeners(true, false);
        }
    }
}
