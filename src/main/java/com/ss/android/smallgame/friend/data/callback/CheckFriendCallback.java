/*
 * Handles the reply to FriendRemoteImpl.checkFriend and reduces it to a Boolean for
 * ResponseCallback. With errorCode 0, onSuccess receives true only when data.friendStatus equals
 * 1. Any other status, such as 0 or 2, reports false rather than a failure. A missing body or a
 * non-zero errorCode goes through onFailure, which calls onFailed(1, "add friend error").
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendCheckResponse;

public class CheckFriendCallback implements Callback<FriendCheckResponse> {
    /**
     * Hot-patch hook read by the PatchProxy guards; a supported patch replaces the method body.
     */
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    CheckFriendCallback(FriendRemoteImpl owner,
                        ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FriendCheckResponse> call,
                           SsResponse<FriendCheckResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20728, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20728, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        FriendCheckResponse responseBody = response.body();
        // The null check comes first, so a missing body is reported as a failure rather than
        // throwing on the errorCode read.
        if (responseBody != null && responseBody.errorCode == 0) {
            if (callback != null) {
                // Example: friendStatus 1 gives onSuccess(0, true); friendStatus 0 gives
                // onSuccess(0, false).
                callback.onSuccess(0,
                        responseBody.data.friendStatus == 1);
            }
        } else {
            // The fixed message is used for both a null body and a server error code.
            onFailure(call, new Throwable("add friend error"));
        }

    }

    @Override
    public void onFailure(Call<FriendCheckResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20729, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20729, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Every failure uses code 1; the caller tells them apart only by the message text.
            callback.onFailed(1,
                    t != null ? t.getMessage() : "");
        }
    }
}
