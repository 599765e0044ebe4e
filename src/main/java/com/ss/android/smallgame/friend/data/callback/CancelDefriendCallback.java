package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.friend.data.ResponseCallback;

/**
 * Reports blacklist removal through ResponseCallback: onSuccess(0, null), or onFailed(1, message).
 */
public class CancelDefriendCallback implements e<SGNetworkResponse<String>> {
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    CancelDefriendCallback(FriendRemoteImpl owner,
                           ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(b_2<SGNetworkResponse<String>> call,
                           ae<SGNetworkResponse<String>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20720, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20720, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        // All three conditions are needed for success. A null result from response.e() leads to
        // failure instead of an exception.
        if (response.d() && response.e() != null && response.e().getError_no() == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            onFailure(call, new Throwable("取消拉黑好友失败"));
        }
    }

    @Override
    public void onFailure(b_2<SGNetworkResponse<String>> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20721, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20721, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            callback.onFailed(1, t != null ? t.getMessage() : "");
        }
    }
}
