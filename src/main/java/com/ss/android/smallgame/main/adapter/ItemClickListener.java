/*
 * Handles clicks on a normal game row. It keeps the adapter, the bound item (which may be null)
 * and the position from bind time, and on click passes them to the adapter's notifyItemClicked,
 * which forwards them to the registered item listener if one is set. When a Robust patch is active
 * for onClick, PatchProxy runs the patch instead.
 */
package com.ss.android.smallgame.main.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;

public final class ItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameAdapter adapter;
    private final BaseGameBean item;
    private final int position;

    ItemClickListener(GameAdapter adapter, BaseGameBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20972, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20972, new Class[]{View.class}, Void.TYPE);
        } else {
            adapter.notifyItemClicked(item, position, v);
        }
    }
}
