/*
 * Observer of the friend-request list that FriendRequestFragment registers with FriendManager in
 * onCreate. Each change first refreshes the fragment's list, then recounts the fragment's
 * unacceptedNum, which onStop reports in the stay_page event.
 */
package com.ss.android.smallgame.friend.request;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.model.NotifyItem;

import java.util.List;

public class FriendListObserver implements Observer<List<NotifyItem>> {
    public static ChangeQuickRedirect patchRedirect;

    final FriendRequestFragment owner;

    FriendListObserver(FriendRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable List<NotifyItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, 20781, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, 20781, new Class[]{List.class}, Void.TYPE);
            return;
        }
        owner.showFriendRequests(items);

        // Reset before counting so repeated updates never accumulate, and a null list leaves the
        // count at zero; example: items with statuses 1, 2, 1 give 2.
        owner.unacceptedNum = 0;
        if (items != null) {
            for (NotifyItem item : items) {
                if (item.status == 1) {
                    owner.unacceptedNum++;
                }
            }
        }
    }
}
