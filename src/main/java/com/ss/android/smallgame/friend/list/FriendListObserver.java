/*
 * LiveData observer for the friend list. Each emitted List<GameUser> is passed straight to the
 * fragment's updateFriends, with no null check here.
 */
package com.ss.android.smallgame.friend.list;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.List;

public class FriendListObserver implements Observer<List<GameUser>> {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    FriendListObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<GameUser> gameUsers) {
        if (PatchProxy.isSupport(new Object[]{gameUsers}, this, patchRedirect, false, 20766, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameUsers}, this, patchRedirect, false, 20766, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // LiveData delivers onChanged on the main thread, so the fragment can update its views
        // directly.
        fragment.updateFriends(gameUsers);
    }

}
