/*
 * Bridges the base adapter's generic item-click callback to the fragment. The Object payload is
 * cast to GameUser and passed with its position to the fragment's onFriendClick.
 */
package com.ss.android.smallgame.friend.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.common.BaseItemAdapter;

public final class FriendItemClickListener implements BaseItemAdapter.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FriendListFragment fragment;

    FriendItemClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object content, int position) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(position)}, this, patchRedirect, false, 20764, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, new Integer(position)}, this, patchRedirect, false, 20764, new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast relies on the adapter passing GameUser items, as FriendListAdapter.onItemClick
        // does; any other type would throw ClassCastException here.
        fragment.onFriendClick((GameUser) content, position);
    }

}
