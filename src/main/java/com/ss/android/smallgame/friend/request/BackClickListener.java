/*
 * Click handler for the friend request screen's back button that hands the tap to the hosting
 * activity's back-press handling.
 */
package com.ss.android.smallgame.friend.request;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final FriendRequestFragment owner;

    BackClickListener(FriendRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20782, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20782, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Activity activity = owner.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
