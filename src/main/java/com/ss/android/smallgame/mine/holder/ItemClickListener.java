/*
 * Click listener that GameItemViewHolder attaches to a game tile's container. Unless PatchProxy
 * redirects the call, each click goes straight to that holder's onItemClick, which reports the
 * tile's stored game.
 */
package com.ss.android.smallgame.mine.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameItemViewHolder holder;

    ItemClickListener(GameItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21214, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21214, new Class[]{View.class}, Void.TYPE);
        } else {
            holder.onItemClick(view);
        }
    }
}
