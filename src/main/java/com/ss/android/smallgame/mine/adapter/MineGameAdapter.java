/*
 * Recycler adapter for the user's game tiles. It keeps its own copy of the game list and a
 * per-game download state keyed by the game id as a string. setGames replaces the list and redraws
 * every tile. updateState records progress and status for one id and redraws that tile, and
 * onBindViewHolder reads the state back. Binding also logs one show event per game id, using the
 * static id set in MineFragment to skip games already reported.
 */
package com.ss.android.smallgame.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.event.EventReporter;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.adapter.GameAdapter;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.mine.holder.GameItemViewHolder;
import com.ss.android.smallgame.mine.view.fragment.MineFragment;
import com.ss.android.smallgame.utils.GameHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineGameAdapter extends RecyclerView.Adapter<GameItemViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<BaseGameBean> games = new ArrayList<>();
    private GameCallback listener;
    /**
     * Kept separate from the games list, so recorded progress survives setGames, and a game that
     * was never updated has no entry here.
     */
    private Map<String, GameAdapter.GameState> stateMap = new ArrayMap<>();

    public MineGameAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    public void setListener(GameCallback listener) {
        this.listener = listener;
    }

    /**
     * gameId is used both as a string key into stateMap and as the int id compared against each
     * game in the list.
     */
    public void updateState(int gameId, final int progress, final int gameState) {
        if (PatchProxy.isSupport(new Object[] {gameId, progress, gameState}, this,
                changeQuickRedirect, false, 21199, new Class[] {int.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {gameId, progress, gameState}, this, changeQuickRedirect, false,
                    21199, new Class[] {int.class, int.class, int.class}, void.class);
        } else {
            // An existing GameState is changed in place rather than replaced, so the map keeps the
            // same instance for that id.
            if (stateMap.containsKey(String.valueOf(gameId))) {
                stateMap.get(String.valueOf(gameId)).status = gameState;
                stateMap.get(String.valueOf(gameId)).progress = progress;
            } else {
                GameAdapter.GameState curentState = new GameAdapter.GameState();
                curentState.status = gameState;
                curentState.progress = progress;
                stateMap.put(String.valueOf(gameId), curentState);
            }

            // stays at games.size() when no game has this id
            int changedPosition = games.size();
            // Example: with games whose ids are 7, 9 and 12 and a gameId of 9, the loop stops at i
            // = 1 and tile 1 is redrawn.
            for (int i = 0; i < games.size(); i++) {
                if (games.get(i).getmGameID() == gameId) {
                    changedPosition = i;
                    break;
                }
            }
            Logger.log("womendejia", "changedPosition:" + changedPosition);
            notifyItemChanged(changedPosition);
        }
    }

    @Override
    public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false,
                21200, new Class[]{ViewGroup.class, int.class}, GameItemViewHolder.class)) {
            return (GameItemViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this,
                    changeQuickRedirect, false, 21200, new Class[]{ViewGroup.class, int.class},
                    GameItemViewHolder.class);
        } else {
            // Every tile uses the same layout, and viewType is not consulted because this adapter
            // has a single row kind.
            View view = LayoutInflater.from(context).inflate(R.layout.sg_item_mine_game, parent, false);
            return new GameItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(GameItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[] {holder, position}, this,
                changeQuickRedirect, false, 21201, new Class[] {GameItemViewHolder.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {holder, position}, this, changeQuickRedirect, false, 21201,
                    new Class[] {GameItemViewHolder.class, int.class}, void.class);
            return;
        }
        // setData runs for every row, including the rows counted while the games list is empty.
        if (null != holder) {
            holder.setData(listener);
            // While the list is empty, getItemCount still reports 4 rows, and this bound check
            // leaves those rows without game data or events.
            if (games.size() > position) {
                // The state is looked up by the bean's string id, which has to match the
                // String.valueOf(gameId) keys written by updateState. A game that was never
                // updated gets null.
                holder.updateDownload(games.get(position), stateMap.get(games.get(position).getGameIDString()));
                // 微游戏和普通游戏统计分开
                BaseGameBean b = games.get(position);
                // gameIdSet is a static set in MineFragment, so an id that has been reported once
                // is not reported again when its tile is rebound after scrolling.
                if (b != null && !MineFragment.gameIdSet.contains(b.getGameIDString())) {
                    MineFragment.gameIdSet.add(b.getGameIDString());
                    // Both branches report the homepage entry: this one takes it from
                    // GameHelper.EnterFrom.homepage as the position value, and the other uses the
                    // literal string.
                    if (b.isAloneGame()) {
                        EventLogger.logStringPairs("mp_show", "mp_id", b.getGameIDString(), "position", GameHelper.EnterFrom.homepage.toString(), "_param_for_special", "micro_game");
                    } else {
                        EventReporter.logJson("game_show", new JsonParamsBuilder().put("game_id", b.getGameIDString()).put("enter_from", "homepage").getJson());

                        // 如果是游戏中心的locked样式，要额外统计lock_game_show
                        if (GameLockManager.getInstance().isLocked(b.getmGameID())) {
                            EventReporter.logJson("lock_game_show", new JsonParamsBuilder().put("game_id", b.getGameIDString())
                                    .put("enter_from", "homepage").getJson());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21202,
                new Class[0], int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 21202, new Class[0], int.class);
        }

        // Example: 0 games gives 4 rows and 6 games gives 6 rows.
        return games.isEmpty() ? 4 : games.size();
    }

    public void setGames(List<BaseGameBean> games) {
        if (PatchProxy.isSupport(new Object[]{games}, this, changeQuickRedirect, false,
                21203, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{games}, this, changeQuickRedirect, false, 21203,
                    new Class[]{List.class}, void.class);
        } else {
            // The caller's list is copied into the adapter's own list, so later changes to the
            // caller's list do not show here. The argument must not be null, because addAll needs
            // a list.
            this.games.clear();
            this.games.addAll(games);
            notifyDataSetChanged();
        }

    }
}
