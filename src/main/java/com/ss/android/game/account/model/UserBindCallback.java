package com.ss.android.game.account.model;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Only logs the outcome of the bind request. Nothing is reported to the manager or to any
 * callback.
 */
public class UserBindCallback implements com.bytedance.retrofit2.e<String> {

    final GameAccountManager manager;

    UserBindCallback(GameAccountManager manager) {
        this.manager = manager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(b_2<String> call, ae<String> response) {
        // When a patch is installed for this method, the patch runs instead of the body.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16410, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16410, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        // response is used without a null check, so it must be non-null here.
        String result = response.e();
        com.bytedance.common.utility.g.c("jdoe", "userbind success " + result);
    }

    @Override
    public void onFailure(b_2<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16411, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16411, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
            return;
        }
        // Failures are only logged.
        com.bytedance.common.utility.g.c("jdoe", "userbind failed " + t.getMessage());
    }
}
