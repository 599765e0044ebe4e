/*
 * Turns the server reply to a delete-friend request, started by FriendRemoteImpl.deleteFriend,
 * into ResponseCallback calls. A body with errorCode 0 gives onSuccess(0, null). A missing body or
 * any other code is sent through this class's onFailure with the fixed text "add friend error".
 * onFailure also takes transport errors directly and reports each one as onFailed(1, message).
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

public class DeleteFriendCallback implements Callback<FriendBaseResponse> {
    /**
     * Hot-patch hook read by the PatchProxy guards before each method body runs.
     */
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    DeleteFriendCallback(FriendRemoteImpl owner,
                      ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FriendBaseResponse> call,
                           SsResponse<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20726, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20726, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        FriendBaseResponse userArr = response.body();
        // Example: a body with errorCode 0 succeeds; a null body or errorCode 2 falls to the else
        // branch.
        if (userArr != null && userArr.errorCode == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // The server's error code is not passed on; only this fixed text reaches the caller.
            onFailure(call, new Throwable("add friend error"));
        }

    }

    @Override
    public void onFailure(Call<FriendBaseResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20727, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20727, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // A null throwable maps to "", so the caller never receives a null message from this
            // path.
            callback.onFailed(1,
                    t != null ? t.getMessage() : "");
        }
    }
}
