/*
 * Hosts a horizontal RecyclerView of games, backed by a MineGameAdapter that this holder builds
 * and owns. bindGames passes the list and the callback from data into the adapter. updateRange
 * forwards download status changes to the adapter so it can refresh the affected entry.
 */
package com.ss.android.smallgame.mine.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.main.viewholder.BaseViewHolder;
import com.ss.android.smallgame.mine.SpaceItemDecoration;
import com.ss.android.smallgame.mine.adapter.MineGameAdapter;

import java.util.List;

public class GameListViewHolder extends BaseViewHolder<Object, GameCallback> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private RecyclerView recyclerView;
    private MineGameAdapter adapter;

    public GameListViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        recyclerView = itemView.findViewById(R.id.home_game_list);
        adapter = new MineGameAdapter(this.context);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Items are spaced 10dp apart, converted to pixels for this context's display density.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) UIUtils2.dip2Px(context, 10.0F)));
        // Change animations are switched off so refreshed items redraw in place instead of
        // cross-fading. The cast assumes the default item animator, a SimpleItemAnimator, has not
        // been replaced.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void bindGames(List<BaseGameBean> games) {
        // If PatchProxy reports a redirect through changeQuickRedirect, accessDispatch handles the
        // call and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{games}, this, changeQuickRedirect, false, 21211, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{games}, this, changeQuickRedirect, false, 21211, new Class[]{List.class}, void.class);
        } else if (games != null) {
            adapter.setListener(data);
            adapter.setGames(games);
        }
    }

    public void updateRange(int startPosition, int downloadId, int status) {
        if (PatchProxy.isSupport(new Object[]{startPosition, downloadId, status}, this, changeQuickRedirect, false, 21212, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{startPosition, downloadId, status}, this, changeQuickRedirect, false, 21212, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (adapter != null) {
            adapter.updateState(startPosition, downloadId, status);
        }
    }

}
