package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

/**
 * Reports the reply to accepting an invite; only errorCode is read, never any returned data.
 */
public class AcceptInviteCallback implements e<FriendBaseResponse> {
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    AcceptInviteCallback(FriendRemoteImpl owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(b_2<FriendBaseResponse> call, ae<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20724, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20724, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        FriendBaseResponse userArr = response.e();
        if (userArr.errorCode == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // The failure text is always "add friend error", whatever the server sent.
            onFailure(call, new Throwable("add friend error"));
        }

    }

    @Override
    public void onFailure(b_2<FriendBaseResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20725, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20725, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Server and transport failures both arrive as code 1 and can only be told apart by
            // message.
            callback.onFailed(1, t != null ? t.getMessage() : "");
        }
    }
}
