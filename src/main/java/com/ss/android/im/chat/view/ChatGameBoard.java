/*
 * A vertical panel that pages through the player-versus-player game list loaded from
 * SGGameManager's main info. It uses a ViewPager with a circle indicator, fed by GamePagerAdapter.
 * init inflates the layout, fills mData and wires the adapter, indicator and page listener;
 * updateData later refills mData and notifies the adapter. Each page selection logs show events
 * for that page's games, with de-duplication kept in static fields of ChatActivity. Click
 * listener, download progress and board height are forwarded to the adapter.
 */
package com.ss.android.im.chat.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.ui.view.SSViewPager;
import com.ss.android.common.util.EventLogger;
import com.ss.android.emoji.EmojiCode;
import com.ss.android.emoji.view.indicator.CirclePageIndicator;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.chat.adapter.GameItemClickListener;
import com.ss.android.im.chat.adapter.GamePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatGameBoard extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in init and handed to the adapter; updateData changes its contents instead of
     * assigning a new list.
     */
    private List<GameBean> mData;
    private SSViewPager mGameBoardViewPager;
    private CirclePageIndicator mGamePageIndicator;
    private GamePagerAdapter mGamePagerAdapter;

    public ChatGameBoard(Context context) {
        super(context);
        // Every constructor ends in init, so a board built in code or inflated from XML gets the
        // same wiring.
        init();
    }

    public ChatGameBoard(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ChatGameBoard(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        // When PatchProxy finds a redirect, the setup below is skipped and every view field stays
        // null; the null checks on mGamePagerAdapter in other methods guard that case.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17252, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17252, new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root adds the layout's children directly to this LinearLayout, so
        // the findViewById calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_game_board, this);
        this.mData = new ArrayList();
        // getAllGameBean returns an empty list when main info is missing, so the board then starts
        // with no games.
        this.mData.addAll(getAllGameBean(getContext()));
        this.mGameBoardViewPager = findViewById(R.id.viewpager_game_board);
        this.mGamePageIndicator = findViewById(R.id.indicator_game);
        // Four pages on each side of the current one stay built, so swiping among nearby pages
        // does not rebuild them.
        this.mGameBoardViewPager.setOffscreenPageLimit(4);
        this.mGamePagerAdapter = new GamePagerAdapter(getContext(), this.mData);
        this.mGameBoardViewPager.setAdapter(this.mGamePagerAdapter);
        this.mGamePageIndicator.setViewPager(this.mGameBoardViewPager);
        this.mGameBoardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17259, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17259, new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    // Only page selection is logged; scroll and scroll-state callbacks do nothing.
                    ChatGameBoard.LogGameInvite(ChatGameBoard.this.getContext(), position);
                }
            }
        });
    }

    public void updateData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17253, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17253, new Class[0], Void.TYPE);
        } else if (this.mGamePagerAdapter != null) {
            // The list is cleared and refilled before notifying, so the adapter never sees a
            // half-built list.
            this.mData.clear();
            this.mData.addAll(getAllGameBean(getContext()));
            this.mGamePagerAdapter.notifyDataSetChanged();
        }
    }

    // Logs a show event for every game on the given page (8 games per page), once per game
    public static void LogGameInvite(Context context, int page) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(page)}, null, changeQuickRedirect, true, 17254, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(page)}, null, changeQuickRedirect, true, 17254, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else if (getAllGameBean(context) != null) {
            // For page 2 the loop covers indices 16 to 23. With a list of 20 games it stops after
            // index 19, and with 10 games it runs zero times.
            for (int index = page * 8; index < getAllGameBean(context).size() && index < (page + 1) * 8; index++) {
                if (getAllGameBean(context).get(index) != null) {
                    // Calling equals on the literal sends a game with a null tag to the per-ID
                    // branch instead of throwing.
                    if ("random".equals(getAllGameBean(context).get(index).getmTag())) {
                        if (!ChatActivity.HasShownRandomGame) {
                            // The flag and the ID set are static fields of ChatActivity, so they
                            // are shared by every board in the process. The flag is set before
                            // logging, so the random game is logged at most once.
                            ChatActivity.HasShownRandomGame = true;
                            EventLogger.logEvent("random_game_show", new JsonParamsBuilder().put("enter_from", "game_invite").getJson());
                        }
                    } else {
                        int gameId = getAllGameBean(context).get(index).getmGameID();
                        if (!ChatActivity.shownGamesIDSet.contains(gameId)) {
                            ChatActivity.shownGamesIDSet.add(gameId);
                            EventLogger.logEvent("game_show", new JsonParamsBuilder().put("game_id", String.valueOf(gameId)).put("enter_from", "game_invite").getJson());
                            // The lock event is only sent together with a game's first show event,
                            // never on its own.
                            if (GameLockManager.getInstance().isLocked(gameId)) {
                                EventLogger.logEvent("lock_game_show", new JsonParamsBuilder().put("game_id", String.valueOf(gameId)).put("enter_from", "game_invite").getJson());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh list on every call: empty when main info or its PVP list is missing, and
     * never null.
     */
    private static List<GameBean> getAllGameBean(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 17255, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 17255, new Class[]{Context.class}, List.class);
        }
        MainInfoBean mainInfo = SGGameManager.getInstance().loadMainInfo(context);
        ArrayList games = new ArrayList();
        if (!(mainInfo == null || mainInfo.getPVPGameList() == null)) {
            games.addAll(mainInfo.getPVPGameList());
        }
        return games;
    }

    public void setGameItemClickListener(GameItemClickListener gameItemClickListener) {
        if (PatchProxy.isSupport(new Object[]{gameItemClickListener}, this, changeQuickRedirect, false, 17256, new Class[]{GameItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameItemClickListener}, this, changeQuickRedirect, false, 17256, new Class[]{GameItemClickListener.class}, Void.TYPE);
        } else if (this.mGamePagerAdapter != null) {
            this.mGamePagerAdapter.setGameItemClickListener(gameItemClickListener);
        }
    }

    public void updateDownloadProgress(int gameId, int downloadProgress, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gameId), new Integer(downloadProgress), new Integer(status)}, this, changeQuickRedirect, false, 17257, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gameId), new Integer(downloadProgress), new Integer(status)}, this, changeQuickRedirect, false, 17257, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.mGamePagerAdapter != null) {
            this.mGamePagerAdapter.updateDownloadProgress(gameId, downloadProgress, status);
        }
    }

    public void setHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17258, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17258, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (height > getContext().getResources().getDimensionPixelOffset(EmojiCode.Dimen.MIN_BOARD_HEIGHT)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
            if (this.mGamePagerAdapter != null) {
                // Keeps the adapter's recorded height the same as the height just set on the view.
                this.mGamePagerAdapter.setGameBoardHeight(height);
            }
        }
    }
}
