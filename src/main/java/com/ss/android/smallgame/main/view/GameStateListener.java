/*
 * Receives item clicks from a GameAdapter and hands the clicked game and its position to the
 * fragment's handleGameItemClick, unless a patch in changeQuickRedirect takes over the call.
 */
package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.smallgame.main.adapter.GameAdapter;

public final class GameStateListener implements GameAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameCenterFragment fragment;

    GameStateListener(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseGameBean game, int pos) {
        if (PatchProxy.isSupport(new Object[]{game, pos}, this, changeQuickRedirect, false, 21088,
                new Class[]{BaseGameBean.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{game, pos}, this, changeQuickRedirect, false, 21088,
                    new Class[]{BaseGameBean.class, int.class}, void.class);
        } else {
            // Both the game and the index reported by GameAdapter are passed through unchanged, so
            // all click handling lives in the fragment.
            fragment.handleGameItemClick(game, pos);
        }
    }
}
