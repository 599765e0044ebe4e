/*
 * Handles the reply to deleting a friend. On success it removes the first friend with the matching
 * userId from the repository's in-memory list and republishes that list. It then reports to the
 * caller with the updated list and queues an EmptyRunnable on the work executor. Failures are
 * forwarded unchanged.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.Iterator;
import java.util.List;

public class RemoveFriendCallback implements ResponseCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;
    final ResponseCallback callback;
    final long userId;

    RemoveFriendCallback(FriendManager repository, long userId, ResponseCallback callback) {
        this.repository = repository;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Void data) {
        // The patch guard is inverted here: the normal body sits in the if branch and dispatch
        // sits in the else branch.
        if (!PatchProxy.isSupport(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20678, new Class[]{Integer.TYPE, Void.class}, Void.TYPE)) {
            List<GameUser> users = (List) repository.friends.getValue();
            // Removal happens in place through the iterator, so the list object held by friends
            // itself changes; only the first match is removed.
            for (Iterator<GameUser> iterator = users.iterator(); iterator.hasNext(); ) {
                GameUser user = iterator.next();
                if (user.userId == userId) {
                    iterator.remove();
                    break;
                }
            }
            repository.friends.postValue(repository.friends.getValue());
            if (callback != null) {
                // The caller receives status 0 and the current friends list rather than the
                // statusCode and data passed in here.
                callback.onSuccess(0, repository.friends.getValue());
            }

            repository.executors.getWorkExecutor().execute(new EmptyRunnable(this));
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20678, new Class[]{Integer.TYPE, Void.class}, Void.TYPE);
        }
    }

    @Override
    public void onFailed(int statusCode, String reason) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), reason}, this, changeQuickRedirect, false, 20679, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), reason}, this, changeQuickRedirect, false, 20679, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else if (callback != null) {
            callback.onFailed(statusCode, reason);
        }
    }
}
