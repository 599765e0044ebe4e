/*
 * Feeds a RecyclerView grid of games, where normal entries and entries tagged "random" get
 * different view holders. Per-game status and progress are kept in a map and passed to the normal
 * holders when they bind. updateGameState records new values, then triggers a partial rebind of
 * the matching rows with a Bundle payload, which onBindViewHolder turns into a bind without
 * animation; full binds animate. Clicks travel through ItemClickListener or GameClickListener back
 * into this adapter and on to the single OnItemClickListener. When a Robust patch is active for a
 * method, PatchProxy routes the call to it and skips the body.
 */
package com.ss.android.smallgame.main.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.viewholder.GameViewHolder;
import com.ss.android.smallgame.main.viewholder.RandomGameViewHolder;
import com.ss.android.smallgame.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    private static int TYPE_NORMAL = 1;
    private static int TYPE_RANDOM = 2;
    /**
     * Column count handed to the spacing helper that yields columnWidth for normal holders.
     */
    private final int spanCount = 3;
    private final int columnWidth;
    /**
     * Keyed by the game id as a decimal string. An entry is created on its first update; after
     * that only its fields change, and entries are never removed.
     */
    private Map<String, GameState> stateMap = new ArrayMap<>();
    protected List<BaseGameBean> games = new ArrayList<>();
    private GameAdapter.OnItemClickListener listener;

    public GameAdapter(Context context) {
        this.context = context;
        columnWidth = ScreenUtils2.getGridSpacing(context, spanCount);
    }

    /**
     * A null list is ignored and the current one stays. Otherwise the given list itself is stored,
     * not a copy, and every row is rebound.
     */
    public void setGames(List<BaseGameBean> games) {
         if (PatchProxy.isSupport(new Object[]{games}, this, changeQuickRedirect, false, 20962, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{games}, this, changeQuickRedirect, false, 20962, new Class[]{List.class}, Void.TYPE);
        } else if (games != null) {
            this.games = games;
            notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateGameState(int gameId, int status, int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gameId), new Integer(status), new Integer(progress)}, this, changeQuickRedirect, false, 20963, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gameId), new Integer(status), new Integer(progress)}, this, changeQuickRedirect, false, 20963, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // An existing entry is updated in place; otherwise a new one is stored under the same
        // string key.
        if (stateMap.containsKey(String.valueOf(gameId))) {
            stateMap.get(String.valueOf(gameId)).status = status;
            stateMap.get(String.valueOf(gameId)).progress = progress;
        } else {
            GameState state = new GameState();
            state.status = status;
            state.progress = progress;
            stateMap.put(String.valueOf(gameId), state);
        }

        // Every position whose game has this id is notified, in case the id appears more than
        // once. The payload marks the change so onBindViewHolder rebinds without animation.
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getmGameID() == gameId) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("GAME_ICON", true);
                notifyItemChanged(i, bundle);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20964, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20964, new Class[]{Integer.TYPE}, Integer.TYPE);
        }
        // Only an in-range entry whose tag equals "random" gets TYPE_RANDOM (2). Everything else
        // falls back to RecyclerView's default type, 0.
        if(!games.isEmpty() && position >= 0 && position < games.size() && games.get(position).getmTag().equals("random") ){
            return TYPE_RANDOM;
        }
        return super.getItemViewType(position);
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 20965, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 20965, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 20966, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 20966, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // Type 0, or any other value, gets a normal GameViewHolder sized with columnWidth.
        if(viewType == TYPE_RANDOM){
            return new RandomGameViewHolder(LayoutInflater.from(context).inflate(R.layout.sg_item_random_game,parent,false));
        }
        return GameViewHolder.create(context, LayoutInflater.from(context).inflate(
                R.layout.sg_item_game, parent, false), columnWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 20967, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 20967, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Full binds arrive with no payload and animate.
        bindViewHolder(holder, position, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 20968, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 20968, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Only the first payload is checked. A Bundle with GAME_ICON true rebinds without
        // animation, and a Bundle without that flag binds nothing. No payload at all, or a first
        // payload that is not a Bundle, gives a full animated bind.
        if (payloads != null && payloads.size() >= 1 && payloads.get(0) instanceof Bundle) {
            Bundle bd = (Bundle) payloads.get(0);
            if (bd.getBoolean("GAME_ICON")) {
                bindViewHolder(holder, position, false);
            }
        } else {
            bindViewHolder(holder, position, true);
        }
    }

    @TargetApi(21)
    public void bindViewHolder(RecyclerView.ViewHolder base, int position, boolean animate) {
        final GameViewHolder holder;

        if (PatchProxy.isSupport(new Object[]{base, new Integer(position), new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20969, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{base, new Integer(position), new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20969, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (base != null && base instanceof GameViewHolder) {
            holder = (GameViewHolder) base;
             // Positions past the end of the list are skipped without binding.
             if (games != null && !games.isEmpty() && games.size() > position) {
                final BaseGameBean item = games.get(position);
                if (item == null) {
                    holder.updateView(null, null, animate);
                } else {
                    // The state is null when no update has arrived for this game yet, and
                    // updateView receives it as is.
                    holder.updateView(item, stateMap.get(String.valueOf(item.getmGameID())), animate);
                }
                // The listener captures the item and position at bind time and is replaced on each
                // rebind. After setGames rebinds all rows, it reports the new positions.
                base.itemView.setOnClickListener(new ItemClickListener(this, item, position));
            }
        } else if (base != null && base instanceof PlaceholderViewHolder) {
            // placeholder holders have nothing to bind
        } else if (base != null && base instanceof RandomGameViewHolder) {
            RandomGameViewHolder holder1 = (RandomGameViewHolder) base;
             // Random rows are bound only when the entry is a GameBean, since bindGame and
             // GameClickListener need that type.
             if (games != null && !games.isEmpty() &&games.get(position) instanceof GameBean) {
                final GameBean item = (GameBean) games.get(position);
                holder1.bindGame(item);
                holder1.itemView.setOnClickListener(new GameClickListener(this,item,position));
            }
        }
    }


    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        protected PlaceholderViewHolder() {
            super(null);
        }
    }

    /**
     * The view argument is not used, and clicks are dropped when no listener is set.
     */
    final void notifyItemClicked(BaseGameBean item, int position, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(item, position);
        }
    }

    /**
     * Reports random-row clicks through the same listener callback as normal rows, so the receiver
     * tells them apart by the item, not by the method.
     */
    final void notifyGameClicked(GameBean item, int position, View view) {
        if(this.listener!= null){
            listener.onItemClick(item,position);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20970, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20970, new Class[0], Integer.TYPE);
        }
        if (!games.isEmpty()) {
            return games.size();
        }
        return 0;
    }

    /**
     * Returns the index of the first entry tagged "random", or -1 when there is none or the list
     * is null.
     */
    public int findRandomPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20971, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20971, new Class[0], Integer.TYPE);
        }
        if (games != null) {
            for (int i = 0; i < games.size(); i++) {
                if ("random".equals(games.get(i).getmTag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the live list, so changes made through it are not reported to the RecyclerView.
     */
    public List<BaseGameBean> getGames() {
        return games;
    }

    /**
     * Mutable status and progress for one game. What the numbers mean is decided by the callers of
     * updateGameState and by GameViewHolder.
     */
    public static class GameState {
        public int status;
        public int progress;
    }

    /**
     * Receives clicks from both normal and random rows, with the bound item and its position at
     * bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseGameBean item, int position);
    }
}
