/*
 * Recycler adapter for a profile page with three kinds of row. Position 0 is user info. Position 1
 * is a game list, shown only on the user's own profile or a random-user profile. The trailing link
 * rows are the how-to-play page and game settings. getItemCount picks 2, 3 or 4 rows from whether
 * the shown user is the logged-in one, whether a login prompt is wanted, and the isSelf and
 * randomUser flags. getItemViewType and onBindViewHolder then place content by position relative
 * to that count. Download progress goes straight to the game-list holder remembered when it was
 * created.
 */
package com.ss.android.smallgame.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.main.viewholder.BaseViewHolder;
import com.ss.android.smallgame.mine.holder.GameListViewHolder;
import com.ss.android.smallgame.mine.holder.UrlViewHolder;
import com.ss.android.smallgame.mine.holder.UserInfoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineProfileAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameUser user;
    private boolean isSelf;
    private Context context;
    private List<BaseGameBean> games = new ArrayList<>();
    private GameCallback listener;
    /**
     * Set only in onCreateViewHolder for view type 1. It stays null until that row has been
     * created, and only the most recently created holder is kept.
     */
    private GameListViewHolder gameListHolder;
    /**
     * Read from the account manager only when updateUser runs.
     */
    private boolean randomUser;

    /**
     * Passed to UserInfoViewHolder only when that holder is created, so changing it later has no
     * effect on a holder that already exists.
     */
    private boolean showLoginPrompt = false;
    private int coins = 0;

    public MineProfileAdapter(Context context) {
        this.context = context;
    }

    public void setShowLoginPrompt(boolean showLoginPrompt) {
        this.showLoginPrompt = showLoginPrompt;
    }

    public void updateUser(GameUser user, boolean self) {
        if (PatchProxy.isSupport(new Object[] {user, new Byte(self ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 21204, new Class[] {GameUser.class, boolean.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {user, new Byte(self ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 21204, new Class[] {GameUser.class, boolean.class}, void.class);
        } else {
            this.isSelf = self;
            this.user = user;
            this.randomUser = GameAccountManager.getInstance().isRandomUser();
            // A full refresh is needed because the row count and the view types both depend on
            // user, isSelf and randomUser.
            notifyDataSetChanged();
        }
    }

    public void setListener(GameCallback listener) {
        this.listener = listener;
    }

    public void setGames(List<BaseGameBean> games) {
        if (PatchProxy.isSupport(new Object[]{games}, this, changeQuickRedirect, false, 21205,
                        new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{games}, this, changeQuickRedirect, false, 21205,
                    new Class[]{List.class}, void.class);
        } else {
            // A null list keeps the previous games but still refreshes every row.
            if (games != null) {
                this.games.clear();
                this.games.addAll(games);
            }
            notifyDataSetChanged();
        }
    }

    public void updateRange(int gameId, final int progress, final int status) {
        if (PatchProxy.isSupport(new Object[] {gameId, progress, status}, this,
                changeQuickRedirect, false, 21206, new Class[] {int.class, int.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {gameId, progress, status}, this, changeQuickRedirect,
                    false, 21206, new Class[] {int.class, int.class, int.class}, void.class);
        } else if (gameListHolder != null) {
            Logger.log("womendejia", "11433");
            // Goes straight to the remembered holder rather than through notifyItemChanged, so
            // only the list inside that row updates. Before the row exists, the update is dropped.
            gameListHolder.updateRange(gameId, progress, status);
        }
    }

    public void setCoins(int coins) {
        if (PatchProxy.isSupport(new Object[] {coins}, this, changeQuickRedirect,
                false, 21207, new Class[] {int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {coins}, this, changeQuickRedirect, false, 21207,
                    new Class[] {int.class}, void.class);
        } else {
            this.coins = coins;
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 gives user info and 1 gives the game list; any other value gives a link row,
        // which matches getItemViewType.
        BaseViewHolder holder;
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false,
                        21208, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this,
                    changeQuickRedirect, false, 21208, new Class[]{ViewGroup.class, int.class},
                    BaseViewHolder.class);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.sg_item_mine_user_info, parent, false);
            holder = new UserInfoViewHolder(context, view, showLoginPrompt);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.sg_item_mine_game_list, parent, false);
            // Stored so that updateRange can reach this row later.
            gameListHolder = new GameListViewHolder(context, view);
            holder = gameListHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.sg_item_mine_link, parent, false);
            holder = new UrlViewHolder(context, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[] {holder, position}, this,
                changeQuickRedirect, false, 21209, new Class[] {BaseViewHolder.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {holder, position}, this, changeQuickRedirect, false,
                    21209, new Class[] {BaseViewHolder.class, int.class}, void.class);
        } else if (holder instanceof UserInfoViewHolder) {
            ((UserInfoViewHolder) holder).bindUser(user, position);
        } else if (holder instanceof GameListViewHolder) {
            // The listener and the current games are rebound each time, so a setGames call reaches
            // this row through notifyDataSetChanged.
            holder.setData(listener);
            ((GameListViewHolder) holder).bindGames(games);
        } else if (holder instanceof UrlViewHolder) {
            // The link rows are the last two: with 4 rows they are positions 2 and 3, and with 3
            // rows positions 1 and 2. When only one link row exists, it matches only the second
            // check and gets the settings link.
            if (position == getItemCount() - 2) {
                ((UrlViewHolder) holder).bind(context.getString(R.string.sg_mine_how_to_play),
                        "http://play.minigames.example/how_to_play/index.html?title=%E6%B8%B8%E6%88%8F%E7%8E%A9%E6%B3%95",
                        false);
            }
            // The settings row passes a route that starts with // and true as the last argument,
            // where the how-to-play row passes a web page and false.
            if (position == getItemCount() - 1) {
                ((UrlViewHolder) holder).bind(context.getString(R.string.sg_mine_game_setting),
                        "//game_setting_activity", true);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: an own profile with 4 rows gives types 0, 1, 2, 2, and another user's profile
        // with 3 rows gives 0, 2, 2.
        if (position == 0) {
            return 0;
        } else if (isSelf || randomUser) {
            if (position == 1) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21210,
                new Class[0], int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 21210, new Class[0], int.class);
        }

        // The page counts as not logged in when there is no user, nobody is logged in, or the
        // shown user's id differs from the logged-in id.
        if (user == null || !GameAccountManager.getInstance().isLoggedIn() || (user != null && user.userId != GameAccountManager.getInstance().getUserId())) {
            // In that case a login prompt gives 4 rows on own or random-user pages and 3 on
            // others, and without a prompt only 2 rows are shown.
            if (showLoginPrompt) {
                return isSelf || randomUser ? 4 : 3;
            } else {
                return 2;
            }
        } else {
            // A matching logged-in user gets 4 rows on own or random-user pages and 3 otherwise,
            // and the game-list row is the only difference.
            return !isSelf && !randomUser ? 3 : 4;
        }
    }
}
