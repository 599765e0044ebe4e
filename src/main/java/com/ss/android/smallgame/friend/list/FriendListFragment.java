package com.ss.android.smallgame.friend.list;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.frameworks.fragment.BaseLayoutFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.helper.GameShareHelper;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.GridSpacingItemDecoration;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.widget.a.HeaderFooterAdapter;
import com.ss.android.widget.badge.BadgeBuilder;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends BaseLayoutFragment {
    public static ChangeQuickRedirect patchRedirect;
    private HeaderFooterAdapter itemAdapter;
    private RecyclerView recyclerView;

    private View shareButton;
    private View secondaryButton;
    private TextView uidView;
    BadgeBuilder tipBadge;

    int tipCount;

    private Observer<Integer> tipObserver = new TipCountObserver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch is installed for this method it runs instead and the body is skipped; the
        // same check opens the other methods here.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 20754, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 20754, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // updateFriends reads itemAdapter, which initView creates, so no friend list may be
        // delivered before the view is built.
        FriendManager.getInstance().observeFriends(this, new FriendListObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sg_fragment_friend_list;
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 20755, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 20755, new Class[]{View.class}, Void.TYPE);
            return;
        }
        recyclerView = view.findViewById(R.id.recycler_view);

        FriendListAdapter friendAdapter = new FriendListAdapter(getContext());
        friendAdapter.setOnItemClickListener(new FriendItemClickListener(this));
        itemAdapter = new HeaderFooterAdapter(friendAdapter);
        // Three columns, with 4dp spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration((int) UIUtils2.dip2Px(getContext(), 4), 3, true));
        recyclerView.setAdapter(itemAdapter);
        // The header holds the search, uid, notice and share controls and scrolls with the list as
        // the adapter's header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.sg_header_friend_list, recyclerView, false);

        EditText editText = headerView.findViewById(R.id.et_search);
        // The field only acts as a button: it takes no focus, selection or long press, and a tap
        // opens the search screen.
        editText.setFocusable(false);
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 10));
        // SRC_IN tints the rounded shape with the given color, here light gray.
        background.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN);
        headerView.findViewById(R.id.search_bar).setBackground(background);
        editText.setOnClickListener(new SearchClickListener(this));

        View buttonsView = headerView.findViewById(R.id.layout_share_buttons);
        // A new drawable is needed because the color filter changes the drawable itself; reusing
        // the first would turn the search bar white too.
        background = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 10));
        background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        buttonsView.setBackgroundDrawable(background);
        uidView = headerView.findViewById(R.id.tv_uid);
        uidView.setOnClickListener(new ProfileClickListener(this));

        View tipView = headerView.findViewById(R.id.notice_badge_anchor);
        // updateTipBadge uses this badge, so it must exist before the first unread count arrives.
        tipBadge = new BadgeBuilder(getContext());
        tipBadge.bindTarget(tipView)
                .setTextSize(14.f, true)
                .setStroke(Color.WHITE, 2.f, true)
                .setOffset(8.f, 10.f, true);

        itemAdapter.setHeader(headerView);

        view.findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));

        // Runs after the header is complete, since it looks up the share buttons inside it.
        bindBottomButtons(headerView);
        headerView.findViewById(R.id.layout_notice).setOnClickListener(new NoticeClickListener(this));
    }

    /**
     * Opens the chat first, then logs the click only when a current user exists, since
     * is_heterosexual compares both genders. Any gender other than "female", including null, is
     * logged as 1, and userId -1 is logged as is_ai=1.
     */
    final void onFriendClick(GameUser user, int position) {
        if (user != null) {
            ChatActivity.startActivity(getContext(), user);
            GameUser myself = GameAccountManager.getInstance().getCurrentUser();
            if (myself != null) {
                EventLogger.logEventWithParams("click_friend", new JsonParamsBuilder()
                        .put("user_id", user.userId)
                        .put("user_gender", "female".equals(user.gender) ? 2 : 1)
                        .put("is_ai", user.userId == -1 ? 1 : 0)
                        .put("oneline_type", user.onlineState)
                        .put("is_heterosexual", StringUtils.equal(myself.gender, user.gender) ? 0 : 1)
                        .put("order", position)
                        .getJson());
            }
        }
    }

    /**
     * Returns early for a null header. The share helper is created once and reused if the view is
     * rebuilt.
     */
    private void bindBottomButtons(View headerView) {
        if (PatchProxy.isSupport(new Object[]{headerView}, this, patchRedirect, false, 20756, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{headerView}, this, patchRedirect, false, 20756, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (null == headerView) {
            return;
        }
        if (shareHelper == null) {
            shareHelper = GameShareHelper.getInstance(getContext(), AppContext.getInstance().getShareConfig());
        }
        shareButton = headerView.findViewById(R.id.btn_share_qq);
        secondaryButton = headerView.findViewById(R.id.btn_share_other);
        shareButton.setOnClickListener(new ShareClickListener(this));
        secondaryButton.setOnClickListener(new FriendShareClickListener(this));
    }

    @Override
    public void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20757, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20757, new Class[0], Void.TYPE);
            return;
        }
        // Friends are loaded only when logged in; the unread count is observed either way.
        if (GameAccountManager.getInstance().isLoggedIn()) {
            FriendManager.getInstance().loadFriendsAsync();
        }
        FriendManager.getInstance().observeInviteUnreadCount(this, tipObserver);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 20758, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 20758, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(R.string.sg_friend_list_title);
    }

    @Override
    public void initListeners(View view) {

    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20759, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20759, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Refreshed on every resume so a login made on another screen shows on return. tipCount
        // stays 0 until the first count arrives.
        refreshTitle();
        EventLogger.logEventWithParams("enter_tab", new JsonParamsBuilder()
                .put("tab_name", "my_friend")
                .put("with_tips", tipCount)
                .getJson());
    }

    /**
     * Counts above 9, e.g. 10, show two digits, so the badge gets padding, smaller text and a new
     * offset; other counts reset only the padding.
     */
    void updateTipBadge(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect, false, 20760, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect, false, 20760, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        tipBadge.setBadgeNumber(count);
        if (count > 9) {
            tipBadge.setPadding(4, true)
                    .setTextSize(13.f, true)
                    .setOffset(0.f, 6.f, true);
        } else {
            tipBadge.setPadding(0, true);
        }
    }

    private void refreshTitle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20761, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20761, new Class[0], Void.TYPE);
            return;
        }
        if (GameAccountManager.getInstance().isLoggedIn()) {
            String nameFormat = getString(R.string.sg_uid_format);
            uidView.setText(String.format(nameFormat, GameAccountManager.getInstance().getUserId()));
        } else {
            SpannableStringBuilder formatSpan = new SpannableStringBuilder();
            formatSpan.append(getString(R.string.sg_login_hint));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF6B58FF);
            // Colors the first 4 characters of the hint; 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The hint
            // must be at least 4 characters long or setSpan throws.
            formatSpan.setSpan(colorSpan, 0, 4, 33);
            uidView.setText(formatSpan);
        }
    }

    void updateFriends(List<GameUser> friends) {
        if (PatchProxy.isSupport(new Object[]{friends}, this, patchRedirect, false, 20762, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friends}, this, patchRedirect, false, 20762, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The cast holds because initView wraps a FriendListAdapter; itemAdapter is null until
        // initView has run.
        FriendListAdapter adapter = (FriendListAdapter) itemAdapter.getWrappedAdapter();
        adapter.setItems(friends);
    }


    GameShareHelper shareHelper;

    /**
     * Returns the id of the first PVP game, e.g. mGameID 1234 gives "1234", or an empty string
     * when the main info, the list or its first entry is missing.
     */
    final String getPvpGameId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20763, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20763, new Class[0], String.class);
        }
        String gameId = "";
        MainInfoBean bean = SGGameManager.getInstance().loadMainInfo(getContext());
        if (bean != null) {
            ArrayList<GameBean> gameList = bean.getPVPGameList();
            if (gameList != null && gameList.size() > 0) {
                GameBean gameBean = gameList.get(0);
                if (gameBean != null) {
                    gameId = String.valueOf(gameBean.mGameID);
                }
            }
        }
        return gameId;
    }
}
