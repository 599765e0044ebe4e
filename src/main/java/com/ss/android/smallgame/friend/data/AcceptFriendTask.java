/*
 * Runnable queued by AcceptFriendCallback.onSuccess on the work executor; run hands the stored
 * friendId back to the owner's sendAccept, which updates the local cache and re-syncs friends.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AcceptFriendTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The callback whose repository receives the accept.
     */
    private final AcceptFriendCallback owner;
    private final String friendId;

    AcceptFriendTask(AcceptFriendCallback owner, String friendId) {
        this.owner = owner;
        this.friendId = friendId;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20677, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20677, new Class[0], Void.TYPE);
        } else {
            owner.sendAccept(friendId);
        }
    }
}
