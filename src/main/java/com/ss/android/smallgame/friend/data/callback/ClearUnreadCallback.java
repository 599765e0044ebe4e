/*
 * Reports the result of a network call that clears unread counts to a ResponseCallback. Unlike the
 * two blacklist callbacks, onResponse does not check the HTTP status. It treats any reply whose
 * body is non-null with errorCode 0 as success, reported as onSuccess(0, null). Anything else is
 * rerouted to onFailure, which reports onFailed(1, message) if a listener is set.
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

/**
 * desc:清除未读的Callback
 */
public class ClearUnreadCallback implements Callback<FriendBaseResponse> {
    /**
     * Robust hot-patch hook consulted by both callback methods before their own bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final FriendRemoteImpl repository;
    final ResponseCallback listener;

    ClearUnreadCallback(FriendRemoteImpl repository, ResponseCallback listener) {
        this.repository = repository;
        this.listener = listener;

    }

    @Override public void onResponse(Call<FriendBaseResponse> call, SsResponse<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20732, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20732, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }

        // The && keeps errorCode from being read on a null body. Because isSuccessful() is not
        // consulted, an error status whose body parses with errorCode 0 still counts as success.
        boolean isSuccess =
            response.body() != null && response.body().errorCode == 0;

        if (isSuccess) {
            if (listener != null) {
                listener.onSuccess(0, null);
            }
        } else {
            // The fixed English message becomes the text the listener receives with code 1.
            onFailure(call, new Throwable("clear unread failed"));
        }
    }

    @Override public void onFailure(Call<FriendBaseResponse> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20733, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20733, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }

        // A null throwable maps to an empty string; otherwise the throwable's message is passed
        // unchanged, even if it is null.
        if (listener != null) {
            listener.onFailed(1, throwable != null ? throwable.getMessage() : "");
        }
    }
}
