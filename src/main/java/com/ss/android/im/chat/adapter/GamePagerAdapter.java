/*
 * Splits a list of small games into ViewPager pages of eight, and each page is a grid driven by a
 * GameBoardItemAdapter built for that page's slice. instantiateItem takes a ViewHolder from the
 * pool that destroyItem fills, or inflates a new page. It then binds the slice, the click
 * listener, the spacing and the status map. getItemPosition always reports no fixed position, so
 * each notifyDataSetChanged rebuilds every live page; this is how updateDownloadProgress and
 * setGameBoardHeight bring new status and spacing to pages already shown. Spacing and margins stay
 * 0 until setGameBoardHeight runs.
 */
package com.ss.android.im.chat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.emoji.EmojiCode;
import com.ss.android.im.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GamePagerAdapter extends PagerAdapter {
    /**
     * When PatchProxy reports a redirect for a method through this field, the guarded method hands
     * its call to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //数据源
    private List<GameBean> mData;
    private LayoutInflater mInflate;
    private GameItemClickListener mListener;

    //缓存ViewHolder
    private List<ViewHolder> mViewHolders;
    private Context mContext;
    /**
     * Gap between grid rows, also added to the top padding; computed by setGameBoardHeight.
     */
    private int mGameVerticalSpacing = 0;
    private int mGameMarginTop = 0;
    private int mGameMarginBottom = 0;
    private int mCount;
    /**
     * Last height that triggered a refresh; starts at 0.
     */
    private int mGameBoardHeight = 0;
    public static final int GAME_PER_PAGE_COUNT = 8;

    /**
     * Download status and progress per game, keyed by the game id as a decimal string; filled by
     * updateDownloadProgress and passed to each page adapter when the page is instantiated.
     */
    private HashMap<String, GameBoardItemAdapter.GameSyncInfo> mGameStatus = new HashMap<>();


    public GamePagerAdapter(Context context, List<GameBean> data) {
        super();
        mViewHolders = new ArrayList<>();
        mContext = context;
        mInflate = LayoutInflater.from(context);
        mData = data;
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16816, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16816, new Class[0], Integer.TYPE)).intValue();
        }
        if (this.mData == null) {
            return 0;
        }
        //每页8条数据
        int count = this.mData.size() / 8;
        if (this.mData.size() % 8 != 0) {
            return count + 1;
        }
        return count;
    }

    public int getItemPosition(@NotNull Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the ViewPager destroys
        // and re-instantiates each live page instead of keeping it.
        return -2;
    }
    // o == view判断是否为同一个view

    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, false, 16817, new Class[]{View.class, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, false, 16817, new Class[]{View.class, Object.class}, Boolean.TYPE)).booleanValue();
        } else if (object instanceof ViewHolder) {
            // instantiateItem returns the ViewHolder as the page key, so a view matches only the
            // holder that owns it.
            return view.equals(((ViewHolder) object).itemView);
        } else {
            return false;
        }
    }


    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        ViewHolder viewHolder;
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 16818, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 16818, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        // Reuse a holder that destroyItem returned to the pool; its view was detached there, so it
        // can be added to the container again below.
        if (mViewHolders != null && mViewHolders.size() > 0) {
            viewHolder = mViewHolders.get(0);
            mViewHolders.remove(0);
        } else {
            viewHolder = new ViewHolder(mInflate.inflate(R.layout.chat_game_page, container, false));
        }

        List<GameBean> gameList = new ArrayList<>();
        // The last page takes whatever remains and the others take exactly eight: with 17 games,
        // page 0 covers indices 0..7, page 1 covers 8..15 and page 2 covers only index 16.
        if (position + 1 == getCount()){
            for(int i = position * 8; i < mData.size() ; i++){
                gameList.add(mData.get(i));
            }
        }else{
            for(int i = position * 8; i < (position + 1) * 8 ; i++){
                gameList.add(mData.get(i));
            }
        }

        // A new item adapter is built on each instantiation, so the slice, mGameStatus contents
        // and mListener read here are what the page shows until it is rebuilt.
        viewHolder.gameAdapter = new GameBoardItemAdapter(mContext, position,gameList,mGameStatus);

        viewHolder.gameGridView.setAdapter(viewHolder.gameAdapter);
        viewHolder.gameAdapter.setOnEmojiItemClickListener(mListener);
        viewHolder.gameGridView.setVerticalSpacing(mGameVerticalSpacing);
        // The top padding adds one spacing gap above the first row on top of the margin, matching
        // the three gaps counted in setGameBoardHeight.
        viewHolder.gameGridView.setPadding(0,mGameVerticalSpacing + mGameMarginTop,0,mGameMarginBottom);

        Logger.debug("111222","GamePagerAdapter.refreshPosition = " + position);

        // Index -1 appends the page view at the end of the container.
        container.addView(viewHolder.itemView, -1, null);
        return viewHolder;
    }


    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16819, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16819, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else if (object instanceof ViewHolder) {
            // Drop the per-page adapter and list and detach the view, then pool the holder for the
            // next instantiateItem.
            ViewHolder vh = (ViewHolder) object;
            vh.gameList = null;
            vh.gameAdapter = null;
            container.removeView(vh.itemView);
            mViewHolders.add((ViewHolder) object);
        }

    }

    private static class ViewHolder {
        GridView gameGridView;
        GameBoardItemAdapter gameAdapter;

        List<GameBean> gameList;
        View itemView;
        public ViewHolder(View view) {
            this.itemView = view;
            this.gameGridView = view.findViewById(R.id.chat_game_page_gv);
        }
    }

    public void setGameItemClickListener(GameItemClickListener listener) {
        // Read only in instantiateItem, so pages already built keep their earlier listener until
        // they are re-instantiated.
        mListener = listener;
    }

    public void updateDownloadProgress(int gameId,int downloadProgress,int status) {
        if (PatchProxy.isSupport(new Object[]{gameId, downloadProgress, status}, this, changeQuickRedirect, false, 16820, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameId, downloadProgress, status}, this, changeQuickRedirect, false, 16820, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Insert or update this game's entry, then notify; with POSITION_NONE that rebuilds the
        // pages and their item adapters with the new values.
        if (mGameStatus.containsKey(String.valueOf(gameId))){
            mGameStatus.get(String.valueOf(gameId)).mStatus = status;
            mGameStatus.get(String.valueOf(gameId)).mDownloadProgress = downloadProgress;
        } else {
            GameBoardItemAdapter.GameSyncInfo info = new GameBoardItemAdapter.GameSyncInfo();
            info.mStatus = status;
            info.mDownloadProgress = downloadProgress;
            mGameStatus.put(String.valueOf(gameId),info);
        }
        notifyDataSetChanged();
    }

    public void setGameBoardHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, false, 16821, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, false, 16821, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Sizes are read in pixels from dimension resources on each call, so the margins are
        // refreshed even when the height is unchanged.
        int gameItemHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.chat_board_game_item_layout_height);
        mGameMarginTop = mContext.getResources().getDimensionPixelOffset(R.dimen.chat_board_game_item_margin_top);
        mGameMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.chat_board_game_item_margin_bottom);

        // Two item rows, three margin pairs, the indicator and the bottom tab are subtracted from
        // the height, and the rest is split into three gaps by integer division: height 600, item
        // 200, margins 10 and 10, indicator 20 and tab 40 give (600 - 400 - 60 - 20 - 40) / 3 =
        // 26.
        int gameIndicatorHeight = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_board_gameindicator_height);
        int gameBottomTabHeight = mContext.getResources().getDimensionPixelOffset(EmojiCode.dimen.emoji_board_gamebottomtab_height);


        // 两行游戏平分剩余高度
        mGameVerticalSpacing = (height - 2 * gameItemHeight - 3 * (mGameMarginTop + mGameMarginBottom)  - gameIndicatorHeight - gameBottomTabHeight)/3;

        mCount = getCount();
        Logger.debug("111222","mGameMarginTop = " + mGameMarginTop + ", mGameMarginBottom = " + mGameMarginBottom + ", gameIndicatorHeight = " + gameIndicatorHeight + ", gameBottomTabHeight = " + gameBottomTabHeight + ", mGameVerticalSpacing = " + mGameVerticalSpacing + ", mCount = " + mCount);

        // Pages are rebuilt only when the height differs from the last one, so the first call with
        // any non-zero height rebuilds, because the stored height starts at 0.
        if (height != mGameBoardHeight) {
            notifyDataSetChanged();
            mGameBoardHeight = height;
        }
    }
}
