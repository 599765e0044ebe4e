/*
 * On a successful reset request it sets the repository's inviteUnreadCount to 0 locally. A failure
 * is ignored, so the previous count stays visible until another value is posted.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResetCountCallback implements ResponseCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;

    ResetCountCallback(FriendManager repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(int statusCode, Void data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20682, new Class[]{Integer.TYPE, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20682, new Class[]{Integer.TYPE, Void.class}, Void.TYPE);
        } else {
            repository.inviteUnreadCount.postValue(0);
        }
    }

    @Override
    public void onFailed(int statusCode, String reason) {
    }
}
