/*
 * Opens the friend search screen. It logs search_tab_click, then replaces the fragment_container
 * content with a new SearchFragment and adds the change to the back stack, so Back returns to the
 * friend list.
 */
package com.ss.android.smallgame.friend.list;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.search.SearchFragment;

public class SearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    SearchClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20767, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20767, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The event is logged before the fragment manager check, so it is recorded even when the
        // fragment is detached and no navigation happens.
        EventLogger.logEvent("search_tab_click");
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction()
                    .replace(R.id.fragment_container, new SearchFragment())
                    .addToBackStack((String) null)
                    .commit();
        }
    }
}
