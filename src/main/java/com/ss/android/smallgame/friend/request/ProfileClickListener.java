/*
 * Row click handler that shows the fragment's loading dialog and asks FriendManager whether the
 * tapped user is a friend, handing the answer to ProfileCallback. It keeps the adapter, the user
 * and the bind-time position, which that callback reads back.
 */
package com.ss.android.smallgame.friend.request;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.data.FriendManager;

public class ProfileClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final FriendRequestFragment.FriendRequestAdapter adapter;
    final GameUser user;
    /**
     * Adapter position at bind time, later reported as the order of the avatar click.
     */
    final int position;

    ProfileClickListener(FriendRequestFragment.FriendRequestAdapter adapter, GameUser user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20789, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20789, new Class[]{View.class}, Void.TYPE);
        } else {
            // loadingDialog must already exist, which initData ensures; the callback dismisses it
            // on both success and failure.
            adapter.fragment.loadingDialog.show();
            FriendManager.getInstance().checkFriend(user.userId, new ProfileCallback(this));
        }
    }
}
