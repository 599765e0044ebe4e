/*
 * Keeps the friend state in FriendManager in step with the login state by listening to
 * GameAccountManager. On login it starts the same loads that start runs for a logged-in user. On
 * logout it clears the friend list on the work executor and resets the friend statuses on the UI
 * executor.
 */
package com.ss.android.smallgame.friend.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.ArrayList;

/**
 * start creates one instance and adds it to GameAccountManager, and only on its first run. The
 * instance shares the package-private fields of the manager.
 */
public class AccountChangeListener implements GameAccountManager.LoginStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final FriendManager manager;

    AccountChangeListener(FriendManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoggedIn() {
        // If changeQuickRedirect holds a replacement for this method, PatchProxy runs that
        // replacement and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20666, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20666, new Class[0], Void.TYPE);
            return;
        }
        // Repeats the logged-in branch of start and adds the invite unread count. It does not call
        // refreshInviteListAsync.
        this.manager.loadFriendsAsync();
        this.manager.refreshOnlineFriends();
        this.manager.fetchInviteUnreadCount();
    }

    /**
     * A change of user with no login or logout causes no reload.
     */
    @Override
    public void onUserChanged(GameUser user) {
    }

    @Override
    public void onLoggedOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20667, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20667, new Class[0], Void.TYPE);
            return;
        }
        // The two tasks run on different executors, so their relative order is not fixed.
        this.manager.executors.getWorkExecutor().execute(new ClearFriendCacheTask(this));
        this.manager.executors.getUiExecutor().execute(new ResetInvitesTask(this));
    }

    /**
     * This runs on the UI executor because setValue is allowed by LiveData only on the main
     * thread.
     */
    final void resetInvites() {
        this.manager.friendStatuses.setValue(new ArrayList<>());
        this.manager.refreshOfflineFriends();
    }

    final void clearFriendCache() {
        // This deletes exactly the users in the current list. It then uses postValue because it
        // runs on the work executor.
        this.manager.localCache.deleteUsers(this.manager.friends.getValue());
        this.manager.friends.postValue(new ArrayList());
    }
}
