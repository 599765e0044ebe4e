/*
 * Runs the game-invite tab: it turns IM conversations with known friends into HistoryBean rows,
 * and above them it shows a header with share buttons, a recent-players entry and up to three
 * friend avatars. Conversation maps arrive through the IConversationListener callbacks and are
 * merged into the conversations field. refreshConversations then rebuilds items from that map and
 * the cached friends list, sorts them and diffs them into the adapter. FriendManager feeds the
 * invite list and the friends list through observers registered in onCreate, but
 * FriendManager.start runs only once the tab is first visible, and hasLoaded gates later updates.
 * Methods that touch inviteContainer, avatarContainer or adapter rely on initView having run
 * first. In many methods the body runs only when PatchProxy.isSupport is false; otherwise the call
 * goes to PatchProxy.accessDispatch with the same arguments.
 */
package com.ss.android.smallgame.main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.router.SchemeRouter;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.helper.GameShareHelper;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.sdk.conversation.ConversationManager;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.IMDepend;
import com.ss.android.im.helper.IConversationListener;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.util.ChatMessageUtil;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.SGLinearLayoutManager;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.friend.model.RecentPlayer;
import com.ss.android.smallgame.main.adapter.GameListAdapter;
import com.ss.android.smallgame.main.history.HistoryBean;
import com.ss.android.smallgame.main.presenter.SystemChatPresenter;
import com.ss.android.smallgame.utils.ListDiffCallback;
import com.ss.android.task.ShareTaskTracker;
import com.ss.android.widget.a.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GameInviteFragment extends BaseMvpFragment implements IConversationListener, SmallGameMainView {
    /**
     * Static hook passed to every PatchProxy check in this class; while the check returns false,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView and wrapped by a HeaderFooterAdapter; its getItems() is the old list
     * that each diff compares against.
     */
    private GameListAdapter adapter;
    /**
     * Row last given to bindData; refreshConversations and the logged-out path of onResume put it
     * back into items, so it stays listed even without a matching conversation.
     */
    private HistoryBean selectedItem;
    /**
     * Empty until refreshConversations loads these strings from resources; waitingText prefixes
     * the row for a waiting game that the current user sent.
     */
    private String waitingText = "";
    private String pendingText = "";
    private String acceptedText = "";
    /**
     * Working list that is rebuilt from scratch, sorted, diffed against adapter.getItems() and
     * then handed to adapter.replaceItems.
     */
    private List<HistoryBean> items = new ArrayList();
    /**
     * Keyed by conversation key; add and update callbacks merge into it, delete removes keys, and
     * onQueryConversation replaces it wholesale.
     */
    private Map<String, Conversation> conversations = new ArrayMap();
    /**
     * Latest friends list; a conversation whose id matches no userId here gets no row.
     */
    private List<GameUser> friends = new ArrayList();
    /**
     * tipCount is the unread count of the bound item; unreadCount is summed over conversations in
     * refreshConversations; the logged events report their sum.
     */
    private int tipCount = 0;
    private int unreadCount = 0;
    /**
     * Set in onAttach by casting the host activity, so a host that is not Refreshable fails there
     * with ClassCastException.
     */
    Refreshable hostActivity;
    /**
     * Turns true the first time the tab is visible and never resets; until then the invite and
     * friend updates are ignored unless the tab is currently visible.
     */
    private boolean hasLoaded = false;
    private LinearLayout avatarContainer;
    private ViewGroup shareContainer;
    private ImageView qqButton;
    private ImageView qzoneButton;
    private ImageView weixinButton;
    private ImageView weixinMomentsButton;
    private GameShareHelper shareHelper;
    private View inviteContainer;

    @Override
    public Presenter createPresenter(Context context) {
        return this.newPresenter(context);
    }

    /**
     * Builds the presenter from getActivity() rather than from the context argument.
     */
    public SystemChatPresenter newPresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 21030, new Class[] {Context.class}, SystemChatPresenter.class)) {
            return (SystemChatPresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 21030, new Class[] {Context.class}, SystemChatPresenter.class);
        } else {
            return new SystemChatPresenter(this.getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 21031, new Class[] {Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 21031, new Class[] {Context.class}, Void.TYPE);
        } else {
            super.onAttach(context);
            // The cast throws ClassCastException when the activity does not implement Refreshable.
            this.hostActivity = (Refreshable) this.getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21032, new Class[] {Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21032, new Class[] {Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Invite-list changes reach refreshInviteList through InviteListObserver, which holds
            // this fragment.
            FriendManager.getInstance().observeInviteList(this, new InviteListObserver(this));
            FriendManager.getInstance().observeFriends(this, new ListObserver(this));
            // With no message helper, no conversation callbacks register, so rows can come only
            // from bindData.
            if (IMDepend.inst().getMessageHelper() != null) {
                IMDepend.inst().getMessageHelper().registConversationListener(this);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the conversation listener registration in onCreate.
        if (IMDepend.inst().getMessageHelper() != null) {
            // Runs after super.onDestroy, so the listener stays registered through the base class
            // teardown.
            IMDepend.inst().getMessageHelper().unRegistConversationListener(this);
        }
    }

    /**
     * The raw list is later read as RecentPlayer elements by showFriendAvatars; a non-empty list
     * shows the invite container and its avatars, and an empty one hides the container.
     */
    final void refreshInviteList(List list) {
        // Updates that arrive before the first visibility are dropped, unless the tab is visible
        // at that moment.
        if (this.getUserVisibleHint() || this.hasLoaded) {
            if (!CollectionUtils.isEmpty(list)) {
                this.inviteContainer.setVisibility(View.VISIBLE);
                this.showFriendAvatars(list);
            } else {
                this.inviteContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Ignores null; otherwise it replaces the cached friends and rebuilds rows from the current
     * conversations, so conversations that arrived before their friend data now get rows.
     */
    final void updateFriends(List list) {
        if (list != null && (this.getUserVisibleHint() || this.hasLoaded)) {
            this.friends.clear();
            this.friends.addAll(list);
            // The rebuild happens only under the conditions that refreshConversations itself
            // checks.
            this.refreshConversations((Map) this.conversations);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21033, new Class[] {Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21033, new Class[] {Boolean.TYPE}, Void.TYPE);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
            // FriendManager starts only on the first visible transition; after that hasLoaded
            // blocks a second start.
            if (!this.hasLoaded && this.getUserVisibleHint()) {
                FriendManager.getInstance().start(this.getContext());
                this.hasLoaded = true;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sg_fragment_game_invite;
    }

    @Override
    @RequiresApi
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21034, new Class[] {View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21034, new Class[] {View.class}, Void.TYPE);
        } else {
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            int statusBarHeight = UIUtils2.getStatusBarHeight(this.getContext());
            // The top padding is the status bar height plus 48dp; with a 24px status bar at
            // density 2 that is 24 + 96 = 120px, so the first row clears the title bar.
            int titleBarHeight = (int) UIUtils2.dip2Px(this.getContext(), 48.0F);
            recyclerView.setPadding(0, titleBarHeight + statusBarHeight, 0, 0);
            recyclerView.setLayoutManager(new SGLinearLayoutManager(this.getContext()));
            // Starts with no items; rows first appear when bindData or refreshConversations diffs
            // into it.
            this.adapter = new GameListAdapter(null, this.getContext());
            HeaderFooterAdapter headerAdapter = new HeaderFooterAdapter(this.adapter);
            View header = LayoutInflater.from(this.getContext()).inflate(R.layout.sg_game_invite_header, (ViewGroup) view, false);
            View headerBackground = header.findViewById(R.id.header_background);
            RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(UIUtils2.dip2Px(this.getContext(), 10.0F));
            background.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            headerBackground.setBackgroundDrawable(background);
            // Share buttons are wired before the remaining header views are looked up; all of them
            // come from the same inflated header.
            this.initShareButtons(header);
            this.inviteContainer = header.findViewById(R.id.invite_container);
            this.inviteContainer.setBackgroundTintList(ColorStateList.valueOf(855673037));
            View recentEntry = header.findViewById(R.id.recent_entry);
            ViewClickListener recentClickListener = new ViewClickListener(this);
            recentEntry.setOnClickListener(recentClickListener);
            // The header is attached to the wrapper before the wrapper is set on the RecyclerView.
            headerAdapter.setHeader(header);
            recyclerView.setAdapter(headerAdapter);
            recyclerView.addOnScrollListener(new ScrollListener(this));
            // showFriendAvatars and onRecentClick both read this container, so neither may run
            // before initView.
            this.avatarContainer = header.findViewById(R.id.avatar_container);
        }
    }

    /**
     * Opens the recent-games route; with_tips is the number of avatar views now shown, 0 to 3, and
     * is logged only when the header exists.
     */
    final void onRecentClick(View view) {
        SchemeRouter.buildRoute(this.getContext(), "//SGRecentActivity").open();
        if (this.avatarContainer != null) {
            EventLogger.onEvent("recent_game_click", (new JsonParamsBuilder()).put("with_tips", this.avatarContainer.getChildCount()).getJson());
        }

    }

    public void trackEnterTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21035, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21035, new Class[0], Void.TYPE);
        } else {
            // Counts the wrapped GameListAdapter rather than the header wrapper, and is 0 before
            // initView.
            int messageNum = this.adapter != null ? this.adapter.getItemCount() : 0;

            EventLogger.onEvent("enter_tab", (new JsonParamsBuilder()).put("tab_name", "game_invite").put("with_tips", this.unreadCount + this.tipCount).put("message_num", messageNum).getJson());
        }
    }

    private void initShareButtons(View header) {
        if (PatchProxy.isSupport(new Object[]{header}, this, changeQuickRedirect, false, 21036, new Class[] {View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{header}, this, changeQuickRedirect, false, 21036, new Class[] {View.class}, Void.TYPE);
        } else {
            // The share helper is created once and reused on later calls.
            if (this.shareHelper == null) {
                this.shareHelper = GameShareHelper.getInstance(this.getContext(), AppContext.inst().getShareConfig());
            }

            this.shareContainer = header.findViewById(R.id.share_container);
            this.qqButton = header.findViewById(R.id.share_qq);
            this.qzoneButton = header.findViewById(R.id.share_qzone);
            this.weixinButton = header.findViewById(R.id.share_weixin);
            this.weixinMomentsButton = header.findViewById(R.id.share_weixin_moments);
            String title = this.getContext().getString(R.string.sg_invite_share_title);
            String content = this.getContext().getString(R.string.sg_invite_share_content);
            // All four share buttons get their own listener built with the same title and content
            // strings.
            this.qqButton.setOnClickListener(new OptionClickListener(this, title, content));
            this.qzoneButton.setOnClickListener(new PairClickListener(this, title, content));
            this.weixinButton.setOnClickListener(new SecondaryClickListener(this, title, content));
            this.weixinMomentsButton.setOnClickListener(new PrimaryClickListener(this, title, content));
        }
    }

    /**
     * Shares an INVITE with an empty image URL, reports the platform event, and then records the
     * share task.
     */
    final void shareToQq(String title, String content, View view) {
        String imageUrl = "";
        this.shareHelper.share(com.ss.android.article.share.entity.ShareAction.qq, GameShareHelper.ShareType.INVITE, imageUrl, title, content);

        // Any reporting error is swallowed, so ShareTaskTracker.trackShare still runs after the
        // share.
        try {
            JSONObject params = new JSONObject();
            params.put("position", "game_invite");
            params.put("platform", "qq");
            EventReporter.report("rt_share_to_platform", params);
        } catch (Throwable ignored) {
            ;
        }

        ShareTaskTracker.trackShare("qq");
    }

    final void shareToQzone(String title, String content, View view) {
        String imageUrl = "";
        // Same flow as QQ, but the reported and tracked platform label is qq_zone while the share
        // action is qzone.
        this.shareHelper.share(com.ss.android.article.share.entity.ShareAction.qzone, GameShareHelper.ShareType.INVITE, imageUrl, title, content);

        try {
            JSONObject params = new JSONObject();
            params.put("position", "game_invite");
            params.put("platform", "qq_zone");
            EventReporter.report("rt_share_to_platform", params);
        } catch (Throwable ignored) {
            ;
        }

        ShareTaskTracker.trackShare("qq_zone");
    }

    final void shareToWeixin(String title, String content, View view) {
        String imageUrl = "";
        // The share action is wx; the platform label reported and tracked is weixin.
        this.shareHelper.share(com.ss.android.article.share.entity.ShareAction.wx, GameShareHelper.ShareType.INVITE, imageUrl, title, content);

        try {
            JSONObject params = new JSONObject();
            params.put("position", "game_invite");
            params.put("platform", "weixin");
            EventReporter.report("rt_share_to_platform", params);
        } catch (Throwable ignored) {
            ;
        }

        ShareTaskTracker.trackShare("weixin");
    }

    final void shareToWeixinMoments(String title, String content, View view) {
        String imageUrl = "";
        // The share action is wxtimeline; the platform label reported and tracked is
        // weixin_moments.
        this.shareHelper.share(com.ss.android.article.share.entity.ShareAction.wxtimeline, GameShareHelper.ShareType.INVITE, imageUrl, title, content);

        try {
            JSONObject params = new JSONObject();
            params.put("position", "game_invite");
            params.put("platform", "weixin_moments");
            EventReporter.report("rt_share_to_platform", params);
        } catch (Throwable ignored) {
            ;
        }

        ShareTaskTracker.trackShare("weixin_moments");
    }

    @Override
    public void initParams() {
    }

    /**
     * A null list leaves the current avatars in place; any other list clears the container and
     * rebuilds it.
     */
    public void showFriendAvatars(List<RecentPlayer> players) {
        if (PatchProxy.isSupport(new Object[]{players}, this, changeQuickRedirect, false, 21037, new Class[] {List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{players}, this, changeQuickRedirect, false, 21037, new Class[] {List.class}, Void.TYPE);
        } else {
            // Each element must be a RecentPlayer with a non-null friend, or the loop fails when
            // it reads friend.avatarUrl.
            if (players != null) {
                this.avatarContainer.removeAllViews();

                // at most three overlapping avatars
                for (int index = 0; index < Math.min(players.size(), 3); ++index) {
                    GameUser friend = players.get(index).friend;
                    AsyncImageView avatarView = new AsyncImageView(this.getContext());
                    RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0F);
                    // A circular avatar with a border width of 3.
                    roundingParams.setBorder(-1, 3.0F);
                    roundingParams.setRoundAsCircle(true);
                    avatarView.getHierarchy().setRoundingParams(roundingParams);
                    avatarView.setImageURI(Uri.parse(friend.avatarUrl));
                    avatarView.setPlaceHolderImage(R.drawable.sg_avatar_placeholder);
                    float density = this.getResources().getDisplayMetrics().density;
                    // Each avatar is a 25dp square, and every avatar after the first gets a -3dp
                    // left margin so that they overlap; at density 3 that is 75px squares offset
                    // by -9px.
                    int height = (int) (25.0F * density);
                    int width = height;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    if (index != 0) {
                        layoutParams.leftMargin = (int) (-3.0F * density);
                    }

                    this.avatarContainer.addView(avatarView, layoutParams);
                }
            }

        }
    }

    /**
     * A null item is ignored; otherwise the item replaces the previously bound one, pushes its
     * unread count to the host activity, and diffs the list.
     */
    @Override
    public void bindData(HistoryBean item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 21038, new Class[] {HistoryBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 21038, new Class[] {HistoryBean.class}, Void.TYPE);
        } else if (item != null) {
            // Drops the old bound row first, so at most one bound item sits in items.
            if (this.selectedItem != null && this.items.contains(this.selectedItem)) {
                this.items.remove(this.selectedItem);
            }

            this.selectedItem = item;
            this.tipCount = item.unreadCount;
            if (this.getActivity() != null) {
                ((SmallGameMainActivity) this.getActivity()).setUnreadCount(this.tipCount);
            }

            this.items.add(item);
            Collections.sort(this.items, DelegatingComparator.INSTANCE);
            // The diff must be computed against adapter.getItems() before replaceItems swaps the
            // list in; detectMoves is true, so reordered rows animate as moves.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(this.adapter.getItems(), this.items), true);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this.adapter));
            this.adapter.replaceItems(this.items);
        }
    }

    // Times not above 32503651200 are taken as seconds and scaled to milliseconds; newer items sort first.
    static final int compareByTime(HistoryBean first, HistoryBean second) {
        // Example: raw times of 1500000000 (seconds) and 1600000000000 (already above the limit)
        // give 1500000000000 and 1600000000000; the second is larger, so the result is 1 and
        // second sorts ahead of first.
        long firstRaw = first.time;
        long firstTime;
        if (firstRaw > 32503651200L) {
            firstTime = firstRaw;
        } else {
            firstTime = firstRaw * 1000L;
        }

        long secondRaw = second.time;
        long secondTime;
        if (secondRaw > 32503651200L) {
            secondTime = secondRaw;
        } else {
            secondTime = secondRaw * 1000L;
        }

        // Equal times give 0.
        int result = secondTime == firstTime ? 0 : -1;
        // A second time smaller than the first keeps -1, so first sorts ahead.
        if (secondTime > firstTime) {
            result = 1;
        }

        return result;
    }

    @Override
    public void initData(View view, Bundle bundle) {
    }

    @Override
    public void initListeners(View view) {
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21039, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21039, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // When logged out, both lists are emptied and only the bound item is kept;
            // notifyDataSetChanged redraws everything, since no diff is computed on this path.
            if (!GameAccountManager.getInstance().isLoggedIn()) {
                this.items.clear();
                this.adapter.getItems().clear();
                if (this.selectedItem != null) {
                    this.items.add(this.selectedItem);
                    this.adapter.replaceItems(this.items);
                }

                this.adapter.notifyDataSetChanged();
            }

            // A refresh task runs on every resume. The invite unread count is cleared only after
            // the first visibility.
            BackgroundExecutor.getInstance().submit(new RefreshTask(this));
            if (this.hasLoaded) {
                FriendManager.getInstance().clearInviteUnreadCount();
            }

            // message_num is the size of items after any logged-out reset, and unread_message_num
            // is unreadCount plus tipCount.
            EventLogger.onEvent("message_list_show", (new JsonParamsBuilder()).put("message_num", this.items.size()).put("unread_message_num", this.unreadCount + this.tipCount).getJson());
            (new ConversationManager()).queryConversations();
        }
    }

    /**
     * An empty map is ignored; otherwise each entry overwrites the cached value under the same key
     * and the rows are rebuilt; the map must be non-null.
     */
    @Override
    public void onUpdateConversation(Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 21040, new Class[] {Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 21040, new Class[] {Map.class}, Void.TYPE);
        } else if (map.keySet().size() != 0) {
            Iterator iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                this.conversations.put(key, map.get(key));
            }

            this.refreshConversations((Map) this.conversations);
        }
    }

    /**
     * Only the keys are used; each one is removed from the cache before a single rebuild.
     */
    @Override
    public void onDelConversation(Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 21041, new Class[] {Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 21041, new Class[] {Map.class}, Void.TYPE);
        } else if (map.keySet().size() != 0) {
            Iterator iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                this.conversations.remove(key);
            }

            this.refreshConversations((Map) this.conversations);
        }
    }

    /**
     * Merges the same way as onUpdateConversation: existing keys are overwritten and new ones are
     * added.
     */
    @Override
    public void onAddConversation(Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 21042, new Class[] {Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 21042, new Class[] {Map.class}, Void.TYPE);
        } else if (map.keySet().size() != 0) {
            Iterator iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                this.conversations.put(key, map.get(key));
            }

            this.refreshConversations((Map) this.conversations);
        }

    }

    /**
     * A map equal to the cache skips the rebuild; any other map, even an empty one, replaces the
     * cache, and an empty map then clears all conversation rows.
     */
    @Override
    public void onQueryConversation(Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 21043, new Class[] {Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 21043, new Class[] {Map.class}, Void.TYPE);
        } else if (!map.equals(this.conversations)) {
            this.conversations.clear();
            this.conversations.putAll(map);
            this.refreshConversations((Map) this.conversations);
        }

    }

    /**
     * Does nothing while logged out or detached. Otherwise it rebuilds items from the conversation
     * values, skips repeated conversation ids so only the first of them gives a row, resets and
     * re-sums unreadCount, keeps the bound item, sorts, and diffs into the adapter.
     */
    private void refreshConversations(Map<String, Conversation> conversationItemMap) {
        if (PatchProxy.isSupport(new Object[]{conversationItemMap}, this, changeQuickRedirect, false, 21044, new Class[] {Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversationItemMap}, this, changeQuickRedirect, false, 21044, new Class[] {Map.class}, Void.TYPE);
        } else if (GameAccountManager.getInstance().isLoggedIn() && this.isAdded() && this.getContext() != null && this.getActivity() != null) {
            if (this.isAdded()) {
                this.waitingText = this.getResources().getString(R.string.sg_invite_waiting);
                this.pendingText = this.getResources().getString(R.string.sg_invite_pending);
                this.acceptedText = this.getResources().getString(R.string.sg_invite_accepted);
            }

            if (conversationItemMap != null) {
                this.items.clear();
                this.unreadCount = 0;
                Set seenIds = new HashSet();
                Iterator iterator = conversationItemMap.values().iterator();

                HistoryBean historyBean;
                while (iterator.hasNext()) {
                    Conversation conversation = (Conversation) iterator.next();
                    if (!seenIds.contains(conversation.getConversationId())) {
                        seenIds.add(conversation.getConversationId());
                        String content = "";
                        // Row time starts as the conversation's creation time and becomes the last
                        // message's time when there is one.
                        long createTime = conversation.getCreateTime();
                        ChatMessage lastMessage;
                        if (conversation.getLastMessage() != null) {
                            lastMessage = conversation.getLastMessage();
                            createTime = lastMessage.getCreateTime();
                        }

                        lastMessage = conversation.getLastMessage();
                        // Unread counts add up for every distinct conversation, including those
                        // later dropped for lacking a matching friend.
                        this.unreadCount += conversation.getUnReadMsgCount();
                        if (lastMessage != null) {
                            // Runs on the last message before its message object is type-checked
                            // below.
                            ChatMessageUtil.updateMessageObj(lastMessage);
                            if (lastMessage.getMessageObj() instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) lastMessage.getMessageObj();
                                // a secret message carries the display text and a notify code
                                String[] secrets = ChatMessageUtil.parseSecret(textMessage.text);
                                // Only a two-part result counts as a secret message; anything else
                                // shows the raw text.
                                if (secrets != null && secrets.length == 2) {
                                    content = secrets[0];
                                    int code = 0;

                                    try {
                                        // A non-numeric code is logged and stays 0.
                                        code = Integer.parseInt(secrets[1]);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    final String codeString = ChatMessageUtil.getNotifyMessageByCode(getContext(), code);
                                    // A code with no notify text adds nothing; otherwise a read,
                                    // local ChatMessage with the same users and index is added
                                    // through IMsgService when the service exists.
                                    if (!TextUtils.isEmpty(codeString)) {
                                        final ChatMessage notifyMessage = new ChatMessage();
                                        notifyMessage.setContent(codeString);
                                        notifyMessage.setToUser(lastMessage.getToUser());
                                        notifyMessage.setFromUser(lastMessage.getFromUser());
                                        notifyMessage.setIndex(lastMessage.getIndex());
                                        notifyMessage.setStatus(2);
                                        notifyMessage.setMsgType(1);
                                        notifyMessage.setExtInfo("");
                                        notifyMessage.setIsRead(1);

                                        IMsgService service = IMClient.getService(IMsgService.class);
                                        if (service != null) {
                                            service.addMsg(notifyMessage);
                                        }
                                    }
                                } else {
                                    content = textMessage.text;
                                }
                            } else if (lastMessage.getMessageObj() instanceof GameMessageObj) {
                                // Prefers the GameMessageObj parsed from the message's ext JSON
                                // and falls back to the attached message object when parsing gives
                                // null.
                                GameMessageObj gameMessageObj = GsonManager.getInstance().fromJson(lastMessage.getExt(), GameMessageObj.class);
                                if (gameMessageObj == null) {
                                    gameMessageObj = (GameMessageObj) lastMessage.getMessageObj();
                                }

                                // A completed game picks fixed text by result, and any other
                                // result gets the same text used for unknown statuses, each
                                // followed by the bracketed game name.
                                if (gameMessageObj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_COMPLETED) {
                                    if (gameMessageObj.gameResult == GameMessageObj.GAME_RESULT.GAME_RESULT_SUCCESS) {
                                        content = "我胜利啦！" + "【" + gameMessageObj.gameName + "】";
                                    } else if (gameMessageObj.gameResult == GameMessageObj.GAME_RESULT.GAME_RESULT_FAILED) {
                                        content = "我失败了！" + "【" + gameMessageObj.gameName + "】";
                                    } else if (gameMessageObj.gameResult == GameMessageObj.GAME_RESULT.GAME_RESULT_EQUALITY) {
                                        content = "我们平局！" + "【" + gameMessageObj.gameName + "】";
                                    } else {
                                        content = "约战已失效" + "【" + gameMessageObj.gameName + "】";
                                    }
                                } else if (this.isSentByMe(lastMessage) && gameMessageObj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
                                    content = this.waitingText + "【" + gameMessageObj.gameName + "】";
                                } else if (gameMessageObj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED) {
                                    content = "约战已拒绝" + "【" + gameMessageObj.gameName + "】";
                                } else if (gameMessageObj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED) {
                                    // Accepted games show a fixed text without the game name.
                                    content = "游戏中";
                                } else if (gameMessageObj.gameStatus != GameMessageObj.GAME_STATUS.GAME_STATUS_APPLY_TOKEN && gameMessageObj.gameStatus != GameMessageObj.GAME_STATUS.GAME_STATUS_VERIFY_TOKEN && gameMessageObj.gameStatus != GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
                                    content = "约战已失效" + "【" + gameMessageObj.gameName + "】";
                                } else {
                                    content = "邀你玩" + "【" + gameMessageObj.gameName + "】";
                                }
                            } else {
                                // Message types other than text and game messages show their raw
                                // content.
                                content = lastMessage.getContent();
                            }

                            createTime = lastMessage.getCreateTime();
                        } else {
                            content = "";
                        }

                        // The conversation id is parsed as a Long, so a non-numeric id throws
                        // NumberFormatException and aborts the whole rebuild.
                        GameUser friend = this.findFriendById(Long.valueOf(conversation.getConversationId()));
                        // With no friend match the conversation gets no row, though its unread
                        // count is already included.
                        if (friend != null) {
                            int conversationUnread = conversation.getUnReadMsgCount();
                            historyBean = new HistoryBean(friend, content, createTime, conversationUnread);
                            this.items.add(historyBean);
                        }
                    }
                }

                // Keeps the bound row listed when no rebuilt row equals it.
                if (this.selectedItem != null && !this.items.contains(this.selectedItem)) {
                    this.items.add(this.selectedItem);
                }

                Collections.sort(this.items, new TimestampComparator(this));
                // Same order as in bindData: the diff is computed from the adapter's old list,
                // then dispatched, and then the list is replaced.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(this.adapter.getItems(), this.items), true);
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this.adapter));
                this.adapter.replaceItems(this.items);
            }

        }
    }

    private boolean isSentByMe(ChatMessage message) {
        // True when the message's sender id compares equal with == to the logged-in account's id.
        return PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 21045, new Class[] {ChatMessage.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 21045, new Class[] {ChatMessage.class}, Boolean.TYPE)).booleanValue() : message.getFromUser() == GameAccountManager.getInstance().getUserId();
    }

    /**
     * Linear search over the cached friends; the first match is returned as a clone, so a
     * HistoryBean never holds the list's own instance. A failed clone is logged and the search
     * continues, and null means no friend matched.
     */
    private GameUser findFriendById(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 21046, new Class[] {Long.TYPE}, GameUser.class)) {
            return (GameUser) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 21046, new Class[] {Long.TYPE}, GameUser.class);
        } else {
            Iterator iterator = this.friends.iterator();

            while (iterator.hasNext()) {
                GameUser user = (GameUser) iterator.next();

                try {
                    if (user.userId == userId) {
                        return user.clone();
                    }
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }

            return null;
        }
    }
}
