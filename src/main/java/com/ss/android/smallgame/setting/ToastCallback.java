/*
 * Reports the result of a string network request as a toast on the settings activity: onResponse
 * shows the response body and onFailure shows the error message, so the user sees some text once
 * the call finishes.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;

public class ToastCallback implements Callback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGSettingActivity activity;

    ToastCallback(SGSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        // With a PatchProxy patch installed, the patched code handles the response and no toast is
        // shown here.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 21439, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 21439, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // No success check is made here, so whatever response.body() returns is shown, even for an
        // unsuccessful reply.
        ToastUtils.showMessage(activity, response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21440, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21440, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            // The exception's message is shown as-is, so the text the user reads depends on which
            // error the network layer raised.
            ToastUtils.showMessage(activity, throwable.getMessage());
        }
    }
}
