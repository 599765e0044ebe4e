/*
 * Reports the result of a network call that adds a friend to the blacklist to a ResponseCallback.
 * onResponse counts a reply as success only when the HTTP call succeeded, a body is present and
 * its error number is 0; it then calls onSuccess(0, null). Every other reply goes through
 * onFailure with a fixed message. As a result, transport errors and server rejections both reach
 * the listener as onFailed(1, message). A null listener silently drops both outcomes.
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
 * desc:拉黑好友的Callback
 */
public class BlacklistAddCallback implements Callback<SGNetworkResponse<String>> {
    /**
     * Robust hot-patch hook checked at the top of each overridden method. When
     * PatchProxy.isSupport reports a patch for that method's id, accessDispatch runs the patch and
     * the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final FriendRemoteImpl repository;
    final ResponseCallback listener;

    /**
     * Package-private, so only classes in this package can create the callback.
     */
    BlacklistAddCallback(FriendRemoteImpl repository, ResponseCallback listener) {
        this.repository = repository;
        this.listener = listener;

    }

    @Override public void onResponse(Call<SGNetworkResponse<String>> call, SsResponse<SGNetworkResponse<String>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20734, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20734, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }

        // All three checks must hold, and their order matters: the null check on response.body() has
        // to run before getError_no() is read.
        boolean isSuccess = response.isSuccessful()
            && response.body() != null
            && response.body().getError_no() == 0;

        if (isSuccess) {
            if (listener != null) {
                // Success always reports code 0 with no payload; the String data carried in the
                // body is not forwarded.
                listener.onSuccess(0, null);
            }
        } else {
            // Server-side rejections reuse onFailure, so the listener gets one failure path and
            // cannot tell them apart from network errors.
            onFailure(call, new Throwable("拉黑好友失败"));
        }
    }

    @Override public void onFailure(Call<SGNetworkResponse<String>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20735, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 20735, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }

        if (listener != null) {
            // A null throwable becomes an empty message, but a throwable whose own message is null
            // still passes null through.
            listener.onFailed(1, throwable != null ? throwable.getMessage() : "");
        }
    }
}
