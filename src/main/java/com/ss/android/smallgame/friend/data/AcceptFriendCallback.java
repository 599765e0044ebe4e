/*
 * Handles the reply to accepting a friend request. On success it marks the matching entry in the
 * repository's shared friendStatuses list and republishes that list. It then queues an
 * AcceptFriendTask on the work executor and reports success to the optional caller callback. On
 * failure it only forwards the error. The queued task calls back into sendAccept, which updates
 * the local cache and re-syncs the friend list away from the calling thread.
 */
package com.ss.android.smallgame.friend.data;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.model.NotifyItem;

import java.util.List;

public class AcceptFriendCallback implements ResponseCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;
    final ResponseCallback callback;
    final String friendId;

    AcceptFriendCallback(FriendManager repository, String friendId, ResponseCallback callback) {
        this.repository = repository;
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Void data) {
        // If PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and the rest of the body is skipped; the same guard appears in the other callbacks and
        // tasks here.
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20675, new Class[]{Integer.TYPE, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), data}, this, changeQuickRedirect, false, 20675, new Class[]{Integer.TYPE, Void.class}, Void.TYPE);
            return;
        }
        List<NotifyItem> list = (List) repository.friendStatuses.getValue();
        // Only the first item whose msgId equals friendId is changed, to status 2, in place; the
        // list is republished even when no item matched, while an empty list skips both steps.
        if (!CollectionUtils.isEmpty(list)) {
            for (NotifyItem item : list) {
                if (item.msgId.equals(friendId)) {
                    item.status = 2;
                    break;
                }
            }
            repository.friendStatuses.postValue(list);
        }

        // The local cache work is only queued here, so the caller's callback below can run before
        // sendAccept has finished; the caller always receives null as data.
        repository.executors.getWorkExecutor().execute(new AcceptFriendTask(this, friendId));
        if (callback != null) {
            callback.onSuccess(statusCode, null);
        }
    }

    /**
     * Runs from AcceptFriendTask on the work executor; the local cache gets a null callback, so
     * its result is not observed before syncFriendList is called.
     */
    final void sendAccept(String friendId) {
        repository.localCache.acceptFriend(friendId, null);
        repository.syncFriendList();
    }

    @Override
    public void onFailed(int statusCode, String reason) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), reason}, this, changeQuickRedirect, false, 20676, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), reason}, this, changeQuickRedirect, false, 20676, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else if (callback != null) {
            callback.onFailed(statusCode, reason);
        }
    }
}
