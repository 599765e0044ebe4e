/*
 * Handles a broadcast asking the game center to start a game. The ext_param extra holds the game
 * as JSON, and it is parsed into a GameBean. If the version store reports that the game's version
 * changed, the user sees an update toast and the presenter downloads the game. Otherwise the game
 * is launched from the game center with the fragment's jssdkInfo. Other actions, and a fragment
 * without a presenter, are ignored.
 */
package com.ss.android.smallgame.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.presenter.GameListPresenter;
import com.ss.android.smallgame.utils.GameHelper;

public class GameStartReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameCenterFragment fragment;

    GameStartReceiver(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 21098,
                new Class[]{Context.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 21098,
                    new Class[]{Context.class, Intent.class}, void.class);
        } else if ("js_call_start_game".equals(intent.getAction()) && fragment.getPresenter() != null) {
            // The extra is read and parsed without further checks, so the sender must put a valid
            // GameBean JSON under this key.
            String extStr = intent.getStringExtra("ext_param");
            GameBean game = GsonManager.getInstance().fromJson(extStr, GameBean.class);
            // The bean's numeric version is turned into a string before it is compared with what
            // the store holds for this game id.
            if (GameVersionStore.getInstance().isVersionChanged(game.getmGameID(), String.valueOf(game.getmVersion()))) {
                // An outdated game is downloaded again instead of launched, and the presenter must
                // be a GameListPresenter for the cast below.
                ToastUtils.showToast(context, R.string.sg_game_need_update);
                ((GameListPresenter) fragment.getPresenter()).requestDownload(game);
            } else {
                // Launches with the fragment's context and marks the entry point as the game
                // center.
                GameHelper.launchGame(fragment.getContext(), game, true, fragment.jssdkInfo, GameHelper.EnterFrom.game_center);
            }
        }
    }
}
