/*
 * Click handler for a request row's action button. It keeps the adapter, the requesting user and
 * the request item captured at bind time and forwards them, with the clicked view, to the
 * adapter's acceptRequest.
 */
package com.ss.android.smallgame.friend.request;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.NotifyItem;

public final class AcceptClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FriendRequestFragment.FriendRequestAdapter adapter;
    private final GameUser user;
    private final NotifyItem request;

    AcceptClickListener(FriendRequestFragment.FriendRequestAdapter adapter,
                        GameUser user, NotifyItem request) {
        this.adapter = adapter;
        this.user = user;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20787, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20787, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The login check, the analytics event, the counter updates and the server call all happen
        // inside acceptRequest.
        adapter.acceptRequest(user, request, v);
    }
}
