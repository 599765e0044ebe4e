/*
 * Opens the friend-request screen when the notice entry is clicked. It replaces the
 * fragment_container content with a new FriendRequestFragment using slide animations, and adds the
 * change to the back stack so Back returns to the list. It then logs a notice_click event carrying
 * the fragment's tip badge count.
 */
package com.ss.android.smallgame.friend.list;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.R;
import com.ss.android.common.util.EventLogger;
import com.ss.android.smallgame.friend.request.FriendRequestFragment;

public class NoticeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    NoticeClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20770, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20770, new Class[]{View.class}, Void.TYPE);
            return;
        }
        FragmentManager manager = fragment.getFragmentManager();
        // getFragmentManager is null when the fragment is not attached; in that case the click
        // neither navigates nor logs.
        if (manager != null) {
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_stay, R.anim.slide_stay_pop, R.anim.slide_out_right)
                    .replace(R.id.fragment_container, new FriendRequestFragment())
                    .addToBackStack((String) null)
                    .commit();
            // If the tip badge view was never created, logging is skipped, but navigation has
            // already been committed.
            if (fragment.tipBadge != null) {
                EventLogger.logEventWithParams("notice_click", new JsonParamsBuilder().put("with_tips", fragment.tipBadge.getBadgeNumber()).getJson());
            }
        }
    }
}
