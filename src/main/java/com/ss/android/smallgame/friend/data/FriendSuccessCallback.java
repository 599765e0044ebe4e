/*
 * Success wrapper for friend operations. On success it re-syncs the repository's friend list, then
 * passes the status and data to the optional caller callback. On failure it just forwards the
 * error.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FriendSuccessCallback implements ResponseCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;
    final ResponseCallback callback;

    FriendSuccessCallback(FriendManager repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Void data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20670, new Class[]{Integer.TYPE, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20670, new Class[]{Integer.TYPE, Void.class}, Void.TYPE);
            return;
        }
        // syncFriendList is called before the caller's callback, so any refresh it starts has
        // already been requested when the caller is notified.
        repository.syncFriendList();
        // The caller callback is optional; when it is null, both outcomes end here without further
        // notice.
        if (callback != null) {
            callback.onSuccess(statusCode, data);
        }
    }

    @Override
    public void onFailed(int statusCode, String reason) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), reason}, this, changeQuickRedirect, false, 20671, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), reason}, this, changeQuickRedirect, false, 20671, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else if (callback != null) {
            callback.onFailed(statusCode, reason);
        }
    }
}
