package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

/**
 * Reports a delete-friend reply: errorCode 0 becomes onSuccess(0, null).
 */
public class DeleteFriendCallback implements e<FriendBaseResponse> {
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    DeleteFriendCallback(FriendRemoteImpl owner,
                      ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(b_2<FriendBaseResponse> call,
                           ae<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20726, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20726, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        FriendBaseResponse userArr = response.e();
        if (userArr.errorCode == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // Shares the text "add friend error" with the add and accept paths, so the message
            // alone does not tell which operation failed.
            onFailure(call, new Throwable("add friend error"));
        }

    }

    @Override
    public void onFailure(b_2<FriendBaseResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20727, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20727, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Every failure uses code 1; a null Throwable becomes an empty message.
            callback.onFailed(1,
                    t != null ? t.getMessage() : "");
        }
    }
}
