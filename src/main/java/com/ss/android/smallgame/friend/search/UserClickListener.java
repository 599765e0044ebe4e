/*
 * Handles a click on one result cell, holding the adapter, user and position captured at bind time
 * and passing them to the adapter's onItemClick, which forwards them to the page's item listener.
 */
package com.ss.android.smallgame.friend.search;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

/**
 * a click listener for the search result item
 */

public final class UserClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchResultAdapter adapter;
    private final GameUser user;
    private final int position;

    UserClickListener(SearchResultAdapter adapter, GameUser user, int position) {

        this.adapter = adapter;
        this.user = user;
        // Fixed at bind time; the adapter creates a new listener when the cell is bound again.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20795, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20795, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // send out the click event to fragment
        adapter.onItemClick(user, position, view);
    }

}
