/*
 * Translates the add-friend response started by FriendRemoteImpl.addFriend into ResponseCallback
 * calls. Success needs a body with errorCode 0 and yields onSuccess(0, null) with no payload. A
 * non-zero errorCode carries the server's own message into onFailed. A missing body reaches
 * onFailure with no throwable, so the caller gets an empty message.
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;

public class AddFriendCallback implements Callback<FriendBaseResponse> {
    public static ChangeQuickRedirect redirect;
    final ResponseCallback callback;
    final FriendRemoteImpl owner;

    AddFriendCallback(FriendRemoteImpl owner,
                      ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FriendBaseResponse> call,
                           SsResponse<FriendBaseResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20722, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20722, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        FriendBaseResponse userArr = response.body();
        if (userArr == null) {
            // Passing null instead of a Throwable makes onFailure report "" as the message. The
            // early return keeps the errorCode read below from dereferencing a null body.
            onFailure(call, null);
            return;
        }
        if (userArr.errorCode == 0) {
            if (callback != null) {
                callback.onSuccess(0, null);
            }
        } else {
            // Example: errorCode 5 with message m gives onFailed(1, m); if the server sent no
            // message, the caller receives null.
            onFailure(call, new Throwable(userArr.message));
        }

    }

    @Override
    public void onFailure(Call<FriendBaseResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20723, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20723, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (callback != null) {
            // Code 1 marks every failure here, whether it came from the server or from the
            // transport.
            callback.onFailed(1,
                    t != null ? t.getMessage() : "");
        }
    }
}
