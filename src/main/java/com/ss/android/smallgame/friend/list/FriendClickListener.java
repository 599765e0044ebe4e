/*
 * Click handler that FriendListAdapter creates for each bound row. It captures the user and the
 * adapter position at bind time and forwards a click to the adapter's onItemClick.
 */
package com.ss.android.smallgame.friend.list;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

public final class FriendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final int position;
    private final GameUser user;
    private final FriendListAdapter adapter;

    /**
     * A new instance is built on every bind, so the stored position is the one the row had when it
     * was last bound.
     */
    FriendClickListener(FriendListAdapter adapter, GameUser user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20753, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20753, new Class[]{View.class}, Void.TYPE);
            return;
        }
        adapter.onItemClick(user, position, v);
    }

}
