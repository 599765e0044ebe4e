package com.ss.android.smallgame.setting;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;

/**
 * Shows the outcome of a request as a toast.
 */
public class ToastCallback implements e<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGSettingActivity activity;

    ToastCallback(SGSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(b_2<String> call, ae<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 21439, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 21439, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        // No success check is made here, so whatever response.e() returns is shown, even for an
        // unsuccessful reply.
        ToastUtils.showMessage(activity, response.e());
    }

    @Override
    public void onFailure(b_2<String> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21440, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21440, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
        } else {
            // The failure's message text is shown directly.
            ToastUtils.showMessage(activity, throwable.getMessage());
        }
    }
}
