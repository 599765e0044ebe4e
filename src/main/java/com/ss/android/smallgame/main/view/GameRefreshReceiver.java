/*
 * Broadcast receiver that reacts to a non-sticky broadcast when the network is available and
 * SGGameManager reports cached data. It then schedules a GameRefreshTask 500 ms later on the
 * fragment's main handler, and that task calls pullGames to reload.
 */
package com.ss.android.smallgame.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.smallgame.main.presenter.GameListPresenter;

public class GameRefreshReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect redirect;
    final GameCenterFragment host;

    GameRefreshReceiver(GameCenterFragment host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, redirect, false, 21099, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, redirect, false, 21099, new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            boolean ok = SGNetworkHelper.isNetworkAvailable(context);
            // isInitialStickyBroadcast filters out the sticky replay delivered at registration, so
            // registering the receiver does not on its own trigger a reload.
            if (!this.isInitialStickyBroadcast() && ok && SGGameManager.getInstance().isDataCached()) {
                this.host.getMainHandler().postDelayed(new GameRefreshTask(this), 500L);
            }
        }
    }

    final void pullGames() {
        // The presenter and the cache are checked again at run time because either may change
        // during the 500 ms delay; the cast expects the fragment's presenter to be a
        // GameListPresenter.
        if (this.host.getPresenter() != null && SGGameManager.getInstance().isDataCached()) {
            ((GameListPresenter) this.host.getPresenter()).startLoadMainInfo();
        }
    }
}
