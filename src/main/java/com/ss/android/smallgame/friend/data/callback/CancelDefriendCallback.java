/*
 * Handles the reply to FriendRemoteImpl.cancelDefriend, whose body is an SGNetworkResponse
 * wrapping a String. A successful call reports onSuccess(0, null) and ignores the wrapped String.
 * Every other outcome, whether a bad HTTP status, a missing body or a non-zero error_no, becomes
 * one fixed Chinese message saying that removing the user from the blacklist failed. That message
 * is passed through onFailure as onFailed(1, message).
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class CancelDefriendCallback implements Callback<SGNetworkResponse<String>> {
    /**
     * Hot-patch hook shared by all instances and read by the PatchProxy guards at the top of both
     * methods.
     */
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    CancelDefriendCallback(FriendRemoteImpl owner,
                           ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<String>> call,
                           SsResponse<SGNetworkResponse<String>> response) {
        // When a patch handles this method, the return stops the local body from running as well.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20720, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20720, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // All three conditions are needed for success. A null result from response.body() leads to
        // failure instead of an exception.
        if (response.isSuccessful() && response.body() != null && response.body().getError_no() == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // The server's error_no and any body text are dropped, so the caller cannot tell an
            // HTTP error from a rejected request.
            onFailure(call, new Throwable("取消拉黑好友失败"));
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<String>> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20721, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20721, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Transport errors arrive here with their own message; the fixed message above reaches
            // the caller by the same path.
            callback.onFailed(1, t != null ? t.getMessage() : "");
        }
    }
}
