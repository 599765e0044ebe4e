/*
 * Shows another user's homepage: a square avatar header, add-friend or friend-settings actions, a
 * "more" popup for delete, report and block, and a game list filled from the presenter. initParams
 * reads the arguments, either parsing a JSON user at once or asking the presenter to load one by
 * uid. Presenter callbacks then update the shared state (user, isFriend, isBlocked, jssdkBean) and
 * the adapter rows. onStart and onStop register and unregister the presenter listener, and
 * onResume and onPause bracket a stay timer that is logged on pause. Picking a game downloads it
 * first when its version changed; the download-finished callback then launches it.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.article.activity.AbsFragment;
import com.bytedance.article.adapter.GsonManager;
import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.ss.android.common.smallgame.AloneGameBean;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameTypeChecks;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.image.AsyncImageView;
import com.ss.android.report.ReportDialog;
import com.ss.android.report.ReportHelper;
import com.ss.android.report.ReportItemBean;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.mine.adapter.MineProfileAdapter;
import com.ss.android.smallgame.mine.presenter.download.MineFragmentPresenter;
import com.ss.android.smallgame.mine.view.MineItemDecoration;
import com.ss.android.smallgame.utils.GameHelper;
import com.ss.android.widget.dialog.MessageDialog;
import com.ss.android.widget.datepicker.DateInputDialog;

import java.util.HashSet;
import java.util.List;

/**
 * 用户主页：头像、好友操作、更多菜单和游戏列表
 */

public class UserHomepageFragment extends AbsFragment<MineFragmentPresenter> implements GameCallback, HomepageView {
    /**
     * Static, so one set is shared by every instance; each onResume of any instance empties it.
     */
    public static HashSet<Integer> exposedGameIds = new HashSet<>();
    /**
     * Set in onResume and subtracted from the current time for the stay_time values in onPause and
     * onGameSelected.
     */
    private long lastResumeTime;
    AsyncImageView backImage;
    AsyncImageView headerImage;
    /**
     * Stays null until initParams parses a JSON user or showUserProfile delivers a loaded one;
     * many methods check for null before reading it.
     */
    GameUser user;
    List<ReportItemBean> reportReasons;
    ReportDialog reportManager;
    /**
     * A DateInputDialog despite the field name; built in initData and given a HomepageCallback in
     * initListeners.
     */
    DateInputDialog pullRefreshLayout;
    View addFriendButton;
    TextView blockButton;
    PopupWindow morePopupWindow;
    /**
     * These three flags are only reported as 0/1 values in the stay_homepage event.
     */
    boolean isDeleted = false;
    boolean isAdded = false;
    boolean isPlaying = false;
    /**
     * Set by showEmptyState, showError and showLoading; it decides the block entry's text only
     * when the popup is first built.
     */
    boolean isBlocked = false;
    String extraInfo = null;
    private boolean isFriend = false;
    private RecyclerView recyclerView;
    private AsyncImageView avatarImage;
    private View friendActionView;
    private TextView addFriendText;
    private TextView friendStatusText;
    private View friendSettingView;
    private MineProfileAdapter homepageAdapter;
    private String userInfoJson;
    private Space headerSpace;
    /**
     * One throttled listener for the back, header and add-friend views, so repeated fast taps are
     * held back.
     */
    private ThrottledClickListener headerClickListener = new AddFriendClickListener(this);
    private ThrottledClickListener popupClickListener = new MoreMenuClickListener(this);
    /**
     * Taken from the latest main info and passed to every game launch; it is null until
     * showMainInfo receives one.
     */
    private JSSDKBean jssdkBean;

    /**
     * True only between onResume and onPause; passed to GameHelper.launchGame.
     */
    private boolean resumed2;

    @Override
    @NonNull
    public MineFragmentPresenter createPresenter(Context context) {
        return new MineFragmentPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sg_fragment_user_homepage;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initParams() {
        // Created before any argument handling, because updateUserHeader and the presenter
        // callbacks write into it.
        homepageAdapter = new MineProfileAdapter(getContext());
        String uid = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfoJson = bundle.getString("userInfo");
            // The "" default applies when the key is missing or maps to null.
            uid = bundle.getString("uid", "");
        }
        // A serialized user has priority: with it the profile shows without waiting, and a uid is
        // then ignored.
        if (!TextUtils.isEmpty(userInfoJson)) {
            user = GsonManager.getInstance().fromJson(userInfoJson, GameUser.class);
            if (user != null) {
                // friendState 1 means friend; any other value, or a later bundle "isFriend",
                // decides otherwise.
                isFriend = (user.friendState == 1);
                logEnterHomepage(bundle, user.userId, user.gender, user.onlineState,
                        user.userId == GameAccountManager.getInstance().getUserId());
                // A friend status query runs only when logged in and the parsed user has a
                // non-zero id.
                if (GameAccountManager.getInstance().isLoggedIn() && user.userId != 0) {
                    getPresenter().queryFriendStatus(Long.valueOf(user.userId));
                }
            }
            // An explicit "isFriend" argument overrides the value taken from friendState, but only
            // on the JSON path.
            if (bundle != null && bundle.containsKey("isFriend")) {
                isFriend = bundle.getBoolean("isFriend");
            }
        } else if (!TextUtils.isEmpty(uid)) {
            // With only a uid the profile arrives later through showUserProfile, which also logs
            // the enter event.
            getPresenter().loadUserInfo(uid);
            if (GameAccountManager.getInstance().isLoggedIn()) {
                // uid must be decimal digits here; Long.valueOf throws NumberFormatException
                // otherwise.
                getPresenter().queryFriendStatus(Long.valueOf(uid));
            }
        }
        reportReasons = ReportHelper.loadCachedReportItems();
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        backImage = view.findViewById(R.id.iv_back);
        headerImage = view.findViewById(R.id.iv_header);
        avatarImage = view.findViewById(R.id.iv_avatar);
        recyclerView = view.findViewById(R.id.recycler_view);
        headerSpace = view.findViewById(R.id.space_header);
        friendActionView = view.findViewById(R.id.layout_friend_action);
        addFriendButton = view.findViewById(R.id.btn_add_friend);
        addFriendText = view.findViewById(R.id.tv_add_friend);
        friendSettingView = view.findViewById(R.id.layout_friend_setting);
        friendStatusText = view.findViewById(R.id.tv_friend_status);
        // For a 1080-pixel screen the avatar becomes 1080 high (square), and the header space 1080
        // - (int)(129.6) = 951, so the list starts a little above the avatar's bottom edge.
        int screenWidth = UIUtils2.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
        params.height = screenWidth;
        avatarImage.setLayoutParams(params);
        avatarImage.setPlaceHolderImage(R.drawable.sg_avatar_placeholder);
        ViewGroup.LayoutParams spaceParams = headerSpace.getLayoutParams();
        spaceParams.height = screenWidth - (int) (screenWidth * 0.12);
        headerSpace.setLayoutParams(spaceParams);

        // Requires getActivity() to be non-null, so this must run while the fragment is attached.
        pullRefreshLayout = new DateInputDialog(getActivity());
        headerImage.setVisibility(View.VISIBLE);
    }

    /**
     * Needs initParams and initData to have run first, since it uses the adapter and the views
     * they create.
     */
    @Override
    public void initListeners(View view) {
        // updateUserHeader updates the adapter only for non-friends; the next line sets the user
        // with the real login state in every case.
        updateUserHeader();
        homepageAdapter.updateUser(user, GameAccountManager.getInstance().isLoggedIn());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
        });
        recyclerView.setAdapter(homepageAdapter);
        recyclerView.addItemDecoration(new MineItemDecoration(getContext()));
        homepageAdapter.setListener(this);
        // Change animations are turned off so that frequent updateRange calls (download progress)
        // don't make rows flicker.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        backImage.setOnClickListener(headerClickListener);
        headerImage.setOnClickListener(headerClickListener);
        addFriendButton.setOnClickListener(headerClickListener);
        // The dialog's results come back through HomepageCallback, which holds this fragment.
        pullRefreshLayout.setListener(new HomepageCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
        // is_self is 1 only when a user is loaded and its id equals the logged-in account's id.
        boolean isMine = user != null && user.userId == GameAccountManager.getInstance().getUserId();
        EventLogger.onEvent("stay_homepage", new JsonParamsBuilder()
                .put("user_id", user == null ? "" : user.userId)
                .put("is_delete", isDeleted ? 1 : 0)
                .put("is_add", isAdded ? 1 : 0)
                .put("is_play", isPlaying ? 1 : 0)
                .put("is_self", isMine ? 1 : 0)
                .put("stay_time", System.currentTimeMillis() - lastResumeTime)
                .getJson());
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        // The game list is reloaded on every resume when a user is known, so it reflects changes
        // made elsewhere.
        exposedGameIds.clear();
        if (getPresenter() != null && user != null) {
            getPresenter().loadMainInfo(String.valueOf(user.userId));
        }
        resumed2 = true;
    }

    /**
     * Logs the enter_homepage event; gender "female" maps to 2 and anything else, null included,
     * to 1, and a negative id sets is_ai to 1. Example: id -5 with gender null gives user_gender 1
     * and is_ai 1.
     */
    private void logEnterHomepage(Bundle params, long userId, String gender, int onlineState, boolean ismine) {
        String fromPage = "";
        if (params != null) {
            fromPage = params.getString("enter_from");
        }
        // Without an enter_from argument, the user's own page counts as entered from
        // "mine_profile".
        if (TextUtils.isEmpty(fromPage) && ismine) {
            fromPage = "mine_profile";
        }
        // getString returns null for a missing key, so this makes sure the logged value is never
        // null.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "";
        }
        EventLogger.onEvent("enter_homepage", new JsonParamsBuilder()
                .put("user_id", userId)
                .put("user_gender", "female".equals(gender) ? 2 : 1)
                .put("is_ai", userId < 0 ? 1 : 0)
                .put("online_type", onlineState)
                .put("enter_from", fromPage)
                .put("is_self", ismine ? 1 : 0)
                .getJson());
    }

    /**
     * Builds the popup on the first call and afterwards only toggles it. The delete entry's and
     * block entry's visibility are fixed at build time; later the block entry's text is changed
     * only by showError and showLoading.
     */
    void showMorePopup(View view) {
        if (morePopupWindow != null) {
            if (morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            } else {
                // The popup is right-aligned under the anchor.
                morePopupWindow.showAsDropDown(view, 0, 0, Gravity.RIGHT);
            }
        } else {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.sg_popup_homepage_more, null);
            TextView deleteText = popupView.findViewById(R.id.tv_delete_friend);
            TextView reportText = popupView.findViewById(R.id.tv_report);
            blockButton = popupView.findViewById(R.id.tv_block);

            if (isFriend) {
                deleteText.setVisibility(View.VISIBLE);
            } else {
                deleteText.setVisibility(View.GONE);
            }
            if (GameAccountManager.getInstance().isLoggedIn()) {
                blockButton.setVisibility(View.VISIBLE);
            } else {
                blockButton.setVisibility(View.GONE);
            }
            if (isBlocked) {
                blockButton.setText(getString(R.string.sg_unblock_user));
            } else {
                blockButton.setText(getString(R.string.sg_block_user));
            }
            // 104 dp wide and as tall as its content; the transparent ColorDrawable(0) background
            // lets the layout draw its own frame.
            morePopupWindow = new PopupWindow(popupView, (int) (UIUtils2.dip2Px(getContext(), 104)),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopupWindow.setContentView(popupView);
            morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            morePopupWindow.setOutsideTouchable(false);
            morePopupWindow.showAsDropDown(view, 0, 0, Gravity.RIGHT);

            // All three entries share popupClickListener, which tells them apart on its own side.
            deleteText.setOnClickListener(popupClickListener);
            reportText.setOnClickListener(popupClickListener);
            blockButton.setOnClickListener(popupClickListener);
        }
    }

    /**
     * Without a loaded user it only shows a toast, since the title needs the user's name.
     */
    public void showDeleteFriendDialog() {
        if (user == null) {
            if (getContext() != null) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.sg_user_info_empty));
            }
            return;
        }
        MessageDialog unfollowDialog = new MessageDialog(getActivity());
        // The title is the localized prefix followed directly by the user's name.
        unfollowDialog.setTitle(getString(R.string.sg_delete_friend_title) + user.name);
        unfollowDialog.setMessage(getString(R.string.sg_delete_friend_message));
        unfollowDialog.setListener(new FollowClickListener(this));
        unfollowDialog.show();
    }

    /**
     * Unlike the delete dialog, this one is shown even when no user is loaded.
     */
    public void showBlockDialog() {
        MessageDialog unfollowDialog = new MessageDialog(getActivity());
        unfollowDialog.setTitle(getString(R.string.sg_block_dialog_title));
        unfollowDialog.setMessage(getString(R.string.sg_block_dialog_message));
        unfollowDialog.setListener(new UnfollowClickListener(this));
        unfollowDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, the reverse of onStart's order, so callbacks stop while
        // views still exist.
        if (getPresenter() != null) {
            getPresenter().unregisterListener();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        // Registers before super.onStart so that presenter events during start are delivered.
        if (getPresenter() != null) {
            getPresenter().registerListener();
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showMainInfo(MainInfoBean infoBean) {
        // A null result is only logged as game_list_empty; the adapter keeps its old games.
        if (infoBean == null) {
            Bundle param = new Bundle();
            param.putString("position", "SGMineFragment");
            param.putString("event", "MainInfoBean is null");
            com.ss.android.smallgame.EventLogger.logBundle("game_list_empty", param);
        } else {
            if (homepageAdapter != null) {
                homepageAdapter.setGames(infoBean.getAllTypeGameList());
            }
            // The JS SDK is downloaded only when the store reports a change for this version
            // string; the bean is kept either way for launches.
            if (infoBean.getmJSSDKInfo() != null) {
                if (GameVersionStore.getInstance().isJssdkMd5Changed(String.valueOf
                        (infoBean.getmJSSDKInfo().getmVersion()))) {
                    GameDownloadManager.getInstance().downloadJssdk(infoBean.getmJSSDKInfo());
                }
                jssdkBean = infoBean.getmJSSDKInfo();
            } else {
                //jssdk 不需要更新
                Logger.d("womendejia", "JSSDK 不需要更新");
            }
        }
    }

    /**
     * 设置头像和好友状态相关的视图
     */
    private void updateUserHeader() {
        // A null user or empty avatar URL clears the image, leaving the placeholder.
        if (user != null && !StringUtils.isEmpty(user.avatarUrl)) {
            avatarImage.setImageURI(Uri.parse(user.avatarUrl));
        } else {
            avatarImage.setImageURI((Uri) null);
        }
        headerImage.setPlaceHolderImage(R.drawable.sg_header_placeholder);
        // Friends see the header image and a clickable settings view that opens
        // ChatInviteClickListener; others see the add-friend button.
        if (isFriend) {
            headerImage.setVisibility(View.VISIBLE);
            friendActionView.setVisibility(View.GONE);
            friendSettingView.setVisibility(View.VISIBLE);
            addFriendButton.setVisibility(View.GONE);
            friendStatusText.setVisibility(View.VISIBLE);
            addFriendText.setVisibility(View.GONE);
            friendSettingView.setClickable(true);
            friendSettingView.setOnClickListener(new ChatInviteClickListener(this));
        } else {
            friendActionView.setVisibility(View.VISIBLE);
            friendSettingView.setVisibility(View.GONE);
            addFriendButton.setVisibility(View.VISIBLE);
            friendStatusText.setVisibility(View.GONE);
            addFriendText.setVisibility(View.VISIBLE);
            friendSettingView.setClickable(false);
            // For non-friends this also refreshes the adapter's user and reloads the game list, so
            // this may run again on top of onResume's load.
            if (user != null) {
                homepageAdapter.updateUser(user, GameAccountManager.getInstance().isLoggedIn());
                getPresenter().loadMainInfo(String.valueOf(user.userId));
            }
        }
    }

    /**
     * Always logs game_click, and also lock_game_click for a locked game; being locked does not
     * stop the launch below.
     */
    @Override
    public void onGameSelected(BaseGameBean gameBean) {
        if (gameBean == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putInt("game_id", gameBean.getmGameID());
        param.putString("enter_from", "homepage");
        param.putString("stay_time", String.valueOf(System.currentTimeMillis() - lastResumeTime));
        com.ss.android.smallgame.EventLogger.logBundle("game_click", param);
        if (GameLockManager.getInstance().isLocked(gameBean.getmGameID())) {
            Bundle lockParams = new Bundle();
            lockParams.putInt("game_id", gameBean.getmGameID());
            lockParams.putString("enter_from", "homepage");
            lockParams.putString("stay_time", String.valueOf(System.currentTimeMillis() - lastResumeTime));
            com.ss.android.smallgame.EventLogger.logBundle("lock_game_click", lockParams);
        }
        // Only logs the connection state; the launch does not depend on it.
        if (WsChannelState.isConnected()) {
            Logger.d("womendejia", "长链接已经链接");
        }
        // PVP games need a presenter; games of other types beyond PVP and alone games are only
        // logged.
        if (GameTypeChecks.isPvpGame(gameBean)) {
            if (getPresenter() != null) {
                // A changed version starts a download; showGameDetail launches the game once it
                // finishes.
                if (GameVersionStore.getInstance().isVersionChanged(gameBean.getmGameID(),
                        String.valueOf(gameBean.getmVersion()))) {
                    getPresenter().startDownload((GameBean) gameBean);
                } else {
                    // An unchanged version launches at once with the stored JS SDK bean, which may
                    // still be null.
                    GameHelper.launchGame(getContext(), (GameBean) gameBean, resumed2, jssdkBean, GameHelper
                            .EnterFrom.homepage);
                }
            }
        } else if (GameTypeChecks.isAloneGame(gameBean)) {
            // Alone games open directly, with no version check.
            GameHelper.openMicroGame(getContext(), (AloneGameBean) gameBean, GameHelper.EnterFrom.homepage);
        }
    }

    /**
     * Result of loadUserInfo: stores the user, recomputes isFriend from friendState and redraws
     * the header.
     */
    @Override
    public void showUserProfile(GameUser gameUser) {
        user = gameUser;
        if (user != null) {
            // is_self is always logged as 0 on this path, even when the loaded user is the current
            // account.
            logEnterHomepage(getArguments(), user.userId, user.gender, user.onlineState, false);
            isFriend = (user.friendState == 1 ? true : false);
        }
        updateUserHeader();
    }

    /**
     * Marks the friend request as sent: disabled background and text color, an unclickable button
     * and a trailing icon.
     */
    @Override
    public void showRetry() {
        addFriendButton.setBackgroundResource(R.drawable.sg_bg_friend_added);
        addFriendButton.setClickable(false);
        addFriendText.setText(getContext().getString(R.string.sg_friend_request_sent));
        addFriendText.setTextColor(getContext().getResources().getColor(R.color.sg_text_disabled));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.sg_ic_friend_added);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addFriendText.setCompoundDrawables(null, null, drawable, null);
        headerImage.setPlaceHolderImage(R.drawable.sg_header_placeholder);
    }

    /**
     * Runs after a friend is removed: it redraws the header as a non-friend and logs
     * delete_friend.
     */
    @Override
    public void hideLoading() {
        isFriend = false;
        updateUserHeader();
        if (user != null) {
            GameUser gameUser = GameAccountManager.getInstance().getCurrentUser();
            // is_heterosexual is 1 only when the current account is known and its gender string
            // differs from this user's.
            EventLogger.onEvent("delete_friend", new JsonParamsBuilder()
                    .put("user_id", user.userId)
                    .put("user_gender", "female".equals(user.gender) ? 2 : 1)
                    .put("is_ai", user.userId < 0 ? 1 : 0)
                    .put("oneline_type", user.onlineState)
                    .put("is_heterosexual", (gameUser != null && !TextUtils.equals(user.gender, gameUser.gender)) ? 1 : 0)
                    .getJson());
        }
    }

    /**
     * Only stores the flag; the popup text picks it up only if the popup has not been built yet.
     */
    @Override
    public void showEmptyState(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * After a block succeeds: toast, flag set, and the entry now offers unblocking. blockButton
     * stays null until the popup is first built.
     */
    @Override
    public void showError() {
        ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.sg_block_success));
        isBlocked = true;
        if (blockButton != null) {
            blockButton.setText(getString(R.string.sg_unblock_user));
        }
    }

    /**
     * After an unblock succeeds: the mirror of showError.
     */
    @Override
    public void showLoading() {
        ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.sg_unblock_success));
        isBlocked = false;
        if (blockButton != null) {
            blockButton.setText(getString(R.string.sg_block_user));
        }
    }

    /**
     * The adapter's updateRange gets the count, 0 and the code 1; the game callbacks below use
     * codes 2 and 4, and the two counts 3 and 5.
     */
    @Override
    public void showFriendCount(int count) {
        if (homepageAdapter != null) {
            homepageAdapter.updateRange(count, 0, 1);
        }
    }

    /**
     * Forwards download progress for a list position to the adapter row.
     */
    @Override
    public void showGameStats(int position, int progress) {
        if (homepageAdapter != null) {
            Logger.d("womendejia", "position:" + position + "progress:" + progress);
            homepageAdapter.updateRange(position, progress, 2);
        }
    }

    /**
     * Sets the row to 100 with code 4, then launches the game; nothing happens without an adapter.
     */
    @Override
    public void showGameDetail(int position, GameBean bean) {
        if (homepageAdapter != null) {
            homepageAdapter.updateRange(position, 100, 4);
            Logger.e("womendejia1111", "下载完安成");
            GameHelper.launchGame(getContext(), bean, resumed2, jssdkBean, GameHelper.EnterFrom.homepage);
        }
    }

    /**
     * Same call shape as showFriendCount, with code 3.
     */
    @Override
    public void showFollowCount(int count) {
        if (homepageAdapter != null) {
            homepageAdapter.updateRange(count, 0, 3);
        }
    }

    /**
     * Passes 100 as the second argument and code 5.
     */
    @Override
    public void showFansCount(int count) {
        if (homepageAdapter != null) {
            homepageAdapter.updateRange(count, 100, 5);
        }
    }
}
