/*
 * Maps the search reply from FriendRemoteImpl.searchFriend onto a ResultListener, which gets
 * either the matched users or an error text. A usable body needs errorCode 0 and non-null data. In
 * that case data.forbidType 0 means the search ran, and a non-empty users list goes to onResult.
 * Any other forbidType sends a fixed Chinese "too fast, try again later" message straight to
 * onError. Empty results and unusable bodies go through onFailure with their own fixed messages.
 */
package com.ss.android.smallgame.friend.data.callback;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ResultListener;
import com.ss.android.smallgame.friend.model.FriendListResponse;

public class SearchFriendCallback implements Callback<FriendListResponse> {
    public static ChangeQuickRedirect redirect;
    /**
     * Raw ResultListener type, so onResult receives the users list without a generic check.
     */
    final ResultListener callback;
    final FriendRemoteImpl owner;

    SearchFriendCallback(FriendRemoteImpl owner,
                         ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FriendListResponse> call,
                           SsResponse<FriendListResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, 20718, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, 20718, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        FriendListResponse responseBody = response.body();
        if (responseBody != null && responseBody.errorCode == 0 && responseBody.data != null) {
            // Example: forbidType 0 with three users calls onResult with those three; forbidType 1
            // calls onError with the rate message, whatever the users list holds.
            int resultCode = responseBody.data.forbidType;

            if (resultCode == 0) {
                if (responseBody.data.users != null && !responseBody.data.users.isEmpty()) {
                    if (callback != null) {
                        callback.onResult(responseBody.data.users);
                    }
                } else {
                    // A null or empty users list is reported as the Chinese text for "this user
                    // does not exist", not as an empty result.
                    onFailure(call, new Throwable("该用户不存在"));
                }
            } else {
                if (callback != null) {
                    // This branch bypasses onFailure, so a patch installed on onFailure never sees
                    // the rate-limit case.
                    callback.onError("当前操作太快请稍后再试");
                }
            }
        } else {
            // A null body, a non-zero errorCode or missing data all collapse into one Chinese
            // network-error message.
            onFailure(call, new Throwable("网络错误，请稍后再试"));
        }

    }

    @Override
    public void onFailure(Call<FriendListResponse> call,
                          Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, 20719, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, 20719, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (callback != null) {
            // A null throwable gives "", while the fixed messages above arrive with their own
            // text.
            callback.onError(t != null ? t.getMessage() : "");
        }
    }
}
