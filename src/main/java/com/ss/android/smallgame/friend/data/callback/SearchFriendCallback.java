package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResultListener;
import com.ss.android.smallgame.friend.model.FriendListResponse;

/**
 * Turns a search reply into one ResultListener call: onResult with a non-empty friends list,
 * otherwise onError with a message.
 */
public class SearchFriendCallback implements e<FriendListResponse> {
    public static ChangeQuickRedirect redirect;
    final ResultListener callback;
    final FriendRemoteImpl owner;

    SearchFriendCallback(FriendRemoteImpl owner,
                         ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(b_2<FriendListResponse> call,
                           ae<FriendListResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20718, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20718, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        FriendListResponse responseBody = response.e();
        // resultCode 0 with matches gives the list, and resultCode 0 with none reports that the
        // user does not exist. Any other resultCode reports that the operation was too fast.
        if (responseBody.errorCode == 0 && responseBody.data != null) {
            int resultCode = responseBody.data.resultCode;

            if (resultCode == 0) {
                if (responseBody.data.friends != null && !responseBody.data.friends.isEmpty()) {
                    if (callback != null) {
                        callback.onResult(responseBody.data.friends);
                    }
                } else {
                    onFailure(call, new Throwable("该用户不存在"));
                }
            } else {
                // This branch calls onError directly, not through onFailure, so a patch on
                // onFailure does not see it.
                if (callback != null) {
                    callback.onError("当前操作太快请稍后再试");
                }
            }
        } else {
            onFailure(call, new Throwable("网络错误，请稍后再试"));
        }

    }

    @Override
    public void onFailure(b_2<FriendListResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20719, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20719, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (callback != null) {
            // A null Throwable gives an empty message.
            callback.onError(t != null ? t.getMessage() : "");
        }
    }
}
