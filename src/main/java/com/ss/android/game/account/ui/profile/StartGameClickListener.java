/*
 * Click handler for the start-game button: it logs a click_start_game event with an empty bundle
 * and asks the presenter to register the current role.
 */
package com.ss.android.game.account.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.smallgame.EventLogger;

public class StartGameClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ProfileFragment fragment;

    StartGameClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16550, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16550, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The event is logged before startGame checks for a role, so clicks that end in the retry
        // toast are counted too.
        EventLogger.logBundle("click_start_game", new Bundle());
        ((AvatarEditor) fragment.getPresenter()).startGame();
    }
}
