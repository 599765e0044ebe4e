/*
 * Turns the result of an accept-invite request, started by FriendRemoteImpl.acceptFriend, into a
 * ResponseCallback outcome. onResponse treats a body with errorCode 0 as success and calls
 * onSuccess(0, null). Any other reply, including a missing body, goes through this class's own
 * onFailure. That method also receives transport errors from the client, so every failure ends as
 * onFailed(1, message).
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

public class AcceptInviteCallback implements Callback<FriendBaseResponse> {
    /**
     * Hot-patch hook read by the PatchProxy guards; when a patch supports a method, the guard
     * dispatches to it and the local body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    AcceptInviteCallback(FriendRemoteImpl owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FriendBaseResponse> call, SsResponse<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20724, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20724, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        FriendBaseResponse userArr = response.body();
        // Both checks are needed: a null body fails here instead of throwing, and a body with
        // errorCode 3 counts as failure.
        if (userArr != null && userArr.errorCode == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // The fixed text replaces any server detail, so the caller sees the same message for
            // every unsuccessful body.
            onFailure(call, new Throwable("add friend error"));
        }

    }

    @Override
    public void onFailure(Call<FriendBaseResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20725, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20725, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // A null throwable becomes an empty string, while a throwable with no message passes
            // null.
            callback.onFailed(1, t != null ? t.getMessage() : "");
        }
    }
}
