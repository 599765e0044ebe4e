/*
 * Handles the server's reply to a push switch change that updatePushStatus already applied and
 * saved locally. Success only notifies listeners. Failure restores the opposite value locally,
 * then notifies listeners with success false.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

public final class PushStatusUpdateCallback implements Callback<SGNetworkResponse<Void>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The value that was requested. Its inverse is restored on failure.
     */
    final boolean enabled;
    /**
     * Identifies which entry the rollback flips.
     */
    final String pushType;

    PushStatusUpdateCallback(String pushType, boolean enabled) {
        this.pushType = pushType;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<Void>> call, SsResponse<SGNetworkResponse<Void>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 21422, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 21422, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // Success needs HTTP success, a body and error_no 0. No data is read from the body.
        if (response.isSuccessful() && null != response.body() && response.body().getError_no() == 0) {
            PushSettingManager.notifyListeners(false, true);
        } else {
            // Sends a rejected response through the same rollback path as a transport error.
            onFailure(call, (Throwable) null);
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<Void>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 21423, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 21423, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        // Roll the local setting back since the server did not accept it
        PushSettingManager.setPushEnabled(pushType, !enabled);
        // Listeners are told only after the rollback, so a listener reading the settings sees the
        // restored value.
        PushSettingManager.notifyListeners(false, false);
    }
}
