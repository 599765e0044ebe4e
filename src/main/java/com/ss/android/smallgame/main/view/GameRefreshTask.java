/*
 * Runnable posted by GameRefreshReceiver that calls back into the receiver's pullGames, so the
 * presenter and cache checks happen when it runs rather than when it is posted; patch id 21100 can
 * replace it.
 */
package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameRefreshTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final GameRefreshReceiver receiver;

    GameRefreshTask(GameRefreshReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21100, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21100, new Class[0], Void.TYPE);
        } else {
            this.receiver.pullGames();
        }
    }
}
