/*
 * Receives the unread invite count and publishes it to the repository's inviteUnreadCount.
 * Failures are ignored, so the last posted count stays in place.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FriendCountCallback implements ResponseCallback<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;

    FriendCountCallback(FriendManager repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(int statusCode, Integer data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20681, new Class[]{Integer.TYPE, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20681, new Class[]{Integer.TYPE, Integer.class}, Void.TYPE);
            return;
        }
        // data is posted exactly as received, so a null count is published as null.
        repository.inviteUnreadCount.postValue(data);
    }

    @Override
    public void onFailed(int statusCode, String reason) {
    }
}
