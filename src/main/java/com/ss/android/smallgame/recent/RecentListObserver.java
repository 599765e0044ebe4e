/*
 * Forwards each new recent-player list from FriendManager into the activity's adapter;
 * SGRecentActivity registers it in onCreate after creating the adapter.
 */
package com.ss.android.smallgame.recent;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.model.RecentPlayer;

import java.util.List;

public class RecentListObserver implements Observer<List<RecentPlayer>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGRecentActivity activity;

    RecentListObserver(SGRecentActivity sGRecentActivity) {
        this.activity = sGRecentActivity;
    }

    @Override
    public void onChanged(@Nullable List<RecentPlayer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 21372, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 21372, new Class[]{List.class}, Void.TYPE);
        } else {
            // The adapter must already exist, which onCreate ensures by building it before
            // observing; a null list is passed through as is.
            this.activity.adapter.setItems(list);
        }
    }
}
