package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendCountResponse;

/**
 * Delivers the unread invite count from data.count as the success value.
 */
public class UnreadCountCallback implements Callback<FriendCountResponse> {
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    UnreadCountCallback(FriendRemoteImpl owner,
                        ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FriendCountResponse> call,
                           SsResponse<FriendCountResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20730, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20730, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        FriendCountResponse responseBody = response.body();
        // A non-zero errorCode or missing data is a failure. A count of 0 is still a success, so
        // callers get onSuccess with 0 when nothing is unread.
        if (responseBody != null && responseBody.errorCode == 0 && responseBody.data != null) {
            if (callback != null) {
                callback.onSuccess(0, responseBody.data.count);
            }
        } else {
            onFailure(call, new Throwable("get unread failed"));
        }

    }

    @Override
    public void onFailure(Call<FriendCountResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20731, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20731, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Failures use code 1 with the message from t, or an empty string when t is null.
            callback.onFailed(1,
                    t != null ? t.getMessage() : "");
        }
    }
}
