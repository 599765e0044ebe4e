/*
 * Click handler for the change-info button: it asks the presenter for another random role and logs
 * a click_change_info event with an empty bundle.
 */
package com.ss.android.game.account.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.smallgame.EventLogger;

public class EditClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ProfileFragment fragment;

    EditClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16549, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16549, new Class[]{View.class}, Void.TYPE);
        } else {
            ((AvatarEditor) fragment.getPresenter()).loadRandomUser();
            // The event is logged right after the fetch starts, not after it completes, so it
            // counts clicks whether or not the fetch succeeds.
            EventLogger.logBundle("click_change_info", new Bundle());
        }
    }
}
