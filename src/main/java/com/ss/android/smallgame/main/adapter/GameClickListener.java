/*
 * Handles clicks on a random-game row. It holds the adapter, the GameBean and the position
 * captured when the row was bound, and on click hands them to the adapter's notifyGameClicked,
 * which forwards them to the registered item listener. When a Robust patch is active for onClick,
 * PatchProxy runs the patch instead.
 */
package com.ss.android.smallgame.main.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;

public final class GameClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameAdapter adapter;
    private final GameBean game;
    private final int position;

    GameClickListener(GameAdapter adapter, GameBean game, int position) {
        this.adapter = adapter;
        this.game = game;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20973, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20973, new Class[]{View.class}, Void.TYPE);
        } else {
            adapter.notifyGameClicked(game, position, v);
        }
    }
}
