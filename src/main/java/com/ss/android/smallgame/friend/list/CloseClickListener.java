/*
 * Closes the friend list screen: a click finishes the activity hosting the fragment, unless a
 * Robust patch registered for onClick takes the call instead.
 */
package com.ss.android.smallgame.friend.list;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    CloseClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20769, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20769, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Activity activity = fragment.getActivity();
        // getActivity is null when the fragment is detached, so a late click simply does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

}
