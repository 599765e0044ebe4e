/*
 * Runnable that marks the opponent as a friend: it shows the added icon, makes the friend icon
 * unclickable, sets isFriend and stores the given user id on the activity.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;

public class OpponentFoundTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;
    final String userId;

    OpponentFoundTask(SGGameActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20902, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20902, new Class[0], Void.TYPE);
            return;
        }
        this.activity.friendIcon.setImageResource(R.drawable.sg_friend_added);
        // With the icon unclickable, GameClickListener gets no further friend-icon taps and so
        // sends no more invites or room requests.
        this.activity.friendIcon.setClickable(false);
        this.activity.isFriend = true;
        // This userId later goes into friend events and the result dialog's opponent uid.
        this.activity.userId = this.userId;
    }
}
