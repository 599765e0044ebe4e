/*
 * Reports the result of a network call that asks whether a user is blacklisted to a
 * ResponseCallback. A reply succeeds only when the HTTP call succeeded, the body is non-null and
 * its error number is 0; the body's Boolean data is then handed to onSuccess with code 0. Every
 * other reply goes through onFailure, so the listener always receives failures as onFailed(1,
 * message). A null listener drops both outcomes.
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.friend.data.ResponseCallback;

/**
 * desc:查询拉黑的Callback
 */
public class BlacklistQueryCallback implements Callback<SGNetworkResponse<Boolean>> {
    /**
     * Robust hot-patch hook: when a patch is registered for a method's id, PatchProxy dispatches
     * to it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final FriendRemoteImpl repository;
    final ResponseCallback listener;

    BlacklistQueryCallback(FriendRemoteImpl repository, ResponseCallback listener) {
        this.repository = repository;
        this.listener = listener;

    }

    @Override public void onResponse(Call<SGNetworkResponse<Boolean>> call, SsResponse<SGNetworkResponse<Boolean>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20736, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20736, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }

        // Short-circuit order matters: body() is null-checked before getError_no() is read,
        // otherwise a bodiless reply would throw.
        boolean isSuccess = response.isSuccessful()
            && response.body() != null
            && response.body().getError_no() == 0;

        if (isSuccess) {
            if (listener != null) {
                // The Boolean result is forwarded exactly as the body holds it, with code 0.
                listener.onSuccess(0, response.body().getData());
            }
        } else {
            // Any non-success reply, including a non-2xx HTTP status, is turned into the same
            // failure path as a network error.
            onFailure(call, new Throwable("获取拉黑列表失败"));
        }
    }

    @Override public void onFailure(Call<SGNetworkResponse<Boolean>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20737, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20737, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }

        if (listener != null) {
            // Code 1 marks every failure; a null throwable yields an empty message instead of a
            // null one.
            listener.onFailed(1, throwable != null ? throwable.getMessage() : "");
        }
    }
}
