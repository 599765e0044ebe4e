package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

/**
 * Reports an add-friend reply: errorCode 0 becomes onSuccess(0, null), anything else onFailed(1,
 * message).
 */
public class AddFriendCallback implements e<FriendBaseResponse> {
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    AddFriendCallback(FriendRemoteImpl owner,
                      ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(b_2<FriendBaseResponse> call,
                           ae<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20722, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20722, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        FriendBaseResponse userArr = response.e();
        if (userArr.errorCode == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // The server's message becomes the failure text. If it is null, onFailed receives
            // null, since only a null Throwable is replaced by an empty string.
            onFailure(call, new Throwable(userArr.message));
        }

    }

    @Override
    public void onFailure(b_2<FriendBaseResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20723, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20723, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Code 1 is used for server and transport failures alike.
            callback.onFailed(1,
                    t != null ? t.getMessage() : "");
        }
    }
}
