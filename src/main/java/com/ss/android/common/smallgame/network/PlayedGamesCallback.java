/*
 * Delivers the user's played games list to a ResultCallback that is held only through a weak
 * reference, so a pending request does not keep the caller alive.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.MainInfoBean;

import java.lang.ref.WeakReference;

public final class PlayedGamesCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<MainInfoBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Untyped; the referent is cast to ResultCallback only when a result arrives.
     */
    final WeakReference callbackRef;

    PlayedGamesCallback(WeakReference callbackRef) {
        this.callbackRef = callbackRef;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<MainInfoBean>> call, SsResponse<SGNetworkResponse<MainInfoBean>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 15000, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 15000, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response != null && response.isSuccessful()) {
            SGNetworkResponse<MainInfoBean> data = response.body();
            // If the caller was collected or the body is null, the result is dropped silently; an
            // unsuccessful reply likewise produces no callback.
            if (this.callbackRef != null && this.callbackRef.get() != null && data != null) {
                ((SGNetworkHelper.ResultCallback) this.callbackRef.get()).onComplete(data.getData());
            }
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<MainInfoBean>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 15001, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 15001, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            // Transport failures are only printed; onFailed is not invoked here, so the caller
            // receives no notice of the failure.
            t.printStackTrace();
        }
    }
}
