/*
 * Thread task that, when executed, asks the fragment's presenter to load the system chat.
 */
package com.ss.android.smallgame.main.view;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.smallgame.main.presenter.SystemChatPresenter;

public class RefreshTask extends ThreadTask {
    public static ChangeQuickRedirect redirect;
    /**
     * The presenter is fetched from this fragment at run time, so the task uses whichever
     * presenter the fragment holds when it executes.
     */
    final GameInviteFragment fragment;

    RefreshTask(GameInviteFragment gameInviteFragment) {
        this.fragment = gameInviteFragment;
    }

    @Override
    public void run() {
        // Without a patch, the presenter is cast to SystemChatPresenter, which throws
        // ClassCastException if the fragment holds another presenter type.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21057, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21057, new Class[0], Void.TYPE);
        } else {
            ((SystemChatPresenter) this.fragment.getPresenter()).loadSystemChat();
        }
    }

}
