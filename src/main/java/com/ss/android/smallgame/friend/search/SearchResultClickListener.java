/*
 * Adapts the grid's generic item clicks to SearchFragment.onUserClick, which opens the clicked
 * user's profile and logs the avatar click event.
 */
package com.ss.android.smallgame.friend.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.common.BaseItemAdapter;

/**
 * a listener for clicking result item
 */

public final class SearchResultClickListener implements BaseItemAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchFragment fragment;

    SearchResultClickListener(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 20805, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 20805, new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The item is cast to GameUser, which is what SearchResultAdapter passes; a null item
        // reaches onUserClick, which ignores it.
        fragment.onUserClick((GameUser) item, position);
    }
}
