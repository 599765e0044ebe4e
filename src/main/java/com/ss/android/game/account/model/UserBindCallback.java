/*
 * Logs the outcome of a user-bind HTTP call and does nothing else. No callback is notified and no
 * manager state changes, so callers learn nothing from this class beyond the log lines.
 */
package com.ss.android.game.account.model;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserBindCallback implements com.bytedance.retrofit2.Callback<String> {

    final GameAccountManager manager;

    UserBindCallback(GameAccountManager manager) {
        this.manager = manager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16410, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16410, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // This assumes a non-null response. The body text is appended to the log message as is,
        // and a null body appears as "null".
        String result = response.body();
        com.bytedance.common.utility.Logger.i("jdoe", "userbind success " + result);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16411, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16411, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        // Only the throwable's message is logged, not its stack trace.
        com.bytedance.common.utility.Logger.i("jdoe", "userbind failed " + t.getMessage());
    }
}
