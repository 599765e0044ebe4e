package com.ss.android.smallgame.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.router.SchemeRouter;
import com.bytedance.router.annotation.RouteUri;
import com.ss.android.article.common.share.helper.ShareTokenManager;
import com.ss.android.article.lite.startup.StartupTasks;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.IMDepend;
import com.ss.android.newmedia.settings.ImSettings;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.config.SGGameConfig;
import com.ss.android.smallgame.dialog.checkin.CheckInBean;
import com.ss.android.smallgame.dialog.checkin.CheckInDialog;
import com.ss.android.smallgame.dialog.invite.InviteMessageObserver;
import com.ss.android.smallgame.dialog.task.ActiveValueManager;
import com.ss.android.smallgame.dialog.task.TaskRewardDialog;
import com.ss.android.smallgame.friend.SGFriendActivity;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.friend.model.NotifyItem;
import com.ss.android.smallgame.main.presenter.CheckInPresenter;
import com.ss.android.smallgame.main.presenter.GameListPresenter;

import com.ss.android.task.bean.ActiveValueBean;
import com.tt.miniapphost.MiniappOpenTool;

import java.util.List;

/**
 * Game-center main screen: a pager with the games tab (GameCenterFragment) and the invite tab
 * (GameInviteFragment) under a translucent title bar with the avatar (mine screen), the login
 * button, the task icon (task dialog) and the friends icon. Its presenter fetches the daily
 * check-in info, which this screen shows as the check-in dialog.
 */
@RouteUri("//small_game_main_activity")
public class SmallGameMainActivity extends BaseMainActivity<CheckInPresenter> implements CheckInView, Refreshable {
    /**
     * Games tab, page 0 of the pager.
     */
    GameCenterFragment gameListModel;
    /**
     * Invite / messages tab, page 1 of the pager.
     */
    GameInviteFragment gameListHelper;
    BlurView blurView;
    SessionHelper sessionHelper;
    /**
     * "game_center" or "game_invite": the tab the user is on, reported with stay_tab.
     */
    String tabName = "game_center";
    /**
     * When the current tab was entered; stay_tab reports the time since.
     */
    long enterTime;

    private ViewPager viewPager;
    private TextView gameTab;
    private TextView inviteTab;
    private TextView loginButton;
    private TextView tipView;
    private View taskIcon;
    private View taskBadge;
    private View messageDot;
    private View friendDot;
    private OpenUrlReceiver openUrlReceiver;
    private CheckInDialog checkInDialog;
    private TaskRewardDialog taskDialog;
    private int inviteUnreadCount;
    private int pendingRequestCount;
    private boolean resumedOnce;
    private final GameAccountManager.LoginStateListener loginListener = new LoginListener();

    @Override
    public CheckInPresenter createPresenter(Context context) {
        return new CheckInPresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_activity_small_game_main);
        // After the first frame: the IM plugin starts, logs in and the long connection connects.
        StartupTasks.addPreDrawListener(this, getWindow().getDecorView());
        sessionHelper = new SessionHelper(this);
        blurView = findViewById(R.id.main_blur_view);
        viewPager = findViewById(R.id.main_view_pager);
        gameTab = findViewById(R.id.main_tab_game);
        inviteTab = findViewById(R.id.main_tab_invite);
        loginButton = findViewById(R.id.main_login_button);
        tipView = findViewById(R.id.main_tip_text);
        taskIcon = findViewById(R.id.main_task_icon);
        taskBadge = findViewById(R.id.main_task_badge);
        messageDot = findViewById(R.id.main_message_dot);
        friendDot = findViewById(R.id.main_friend_dot);

        gameListModel = new GameCenterFragment();
        gameListHelper = new GameInviteFragment();
        viewPager.setAdapter(new SmallGameMainPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        gameTab.setOnClickListener(new TabClickListener(0));
        inviteTab.setOnClickListener(new TabClickListener(1));
        findViewById(R.id.main_avatar).setOnClickListener(new AvatarClickListener(this));
        loginButton.setOnClickListener(new BackClickListener(this));
        taskIcon.setOnClickListener(new DetailClickListener(this));
        findViewById(R.id.main_friend_icon).setOnClickListener(new ShareClickListener(this));
        tipView.setOnClickListener(StaticClickListener.INSTANCE);

        SGGameConfig config = SGGameConfig.load();
        if (config != null && config.getShowTask2() == 0) {
            taskIcon.setVisibility(View.GONE);
        }
        updateLoginButton();
        updateTabs(0);

        FriendManager.getInstance().observeInviteUnreadCount(this, new IntegerLiveObserver(this));
        FriendManager.getInstance().observeFriendStatuses(this, new ListLiveObserver(this));
        GameAccountManager.getInstance().addListener(loginListener);
        openUrlReceiver = new OpenUrlReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(openUrlReceiver, new IntentFilter("ss_global_push_message"));
        ActiveValueManager.getInstance().registerListeners();
        // After the first layout, which adds the games tab (and its presenter) to the pager.
        viewPager.post(new SharedLinkRunnable(getIntent()));
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewPager.post(new SharedLinkRunnable(intent));
    }

    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        updateLoginButton();
        handler.post(new RefreshRunnable(this));
        if (!resumedOnce) {
            resumedOnce = true;
            if (sessionHelper.shouldShowTip()) {
                handler.postDelayed(new LoadRunnable(this), 500L);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportStayTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameAccountManager.getInstance().removeListener(loginListener);
        if (openUrlReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(openUrlReceiver);
        }
        if (checkInDialog != null && checkInDialog.isShowing()) {
            checkInDialog.dismiss();
        }
        if (taskDialog != null && taskDialog.isShowing()) {
            taskDialog.dismiss();
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * Shows the daily check-in dialog when the server (or a forced fetch) says it may be shown.
     */
    @Override
    public void bindCheckIn(CheckInBean checkInBean) {
        if (checkInBean == null || !checkInBean.isCanShowCheckIn() || isFinishing()) {
            return;
        }
        SGGameConfig config = SGGameConfig.load();
        if (config != null && config.getShowCheckin2() == 0) {
            return;
        }
        if (checkInDialog != null && checkInDialog.isShowing()) {
            return;
        }
        checkInDialog = new CheckInDialog(this);
        checkInDialog.setCheckInBean(checkInBean);
        checkInDialog.setOnDismissListener(new PopupDismissListener(this));
        checkInDialog.show();
    }

    /**
     * The title bar blur follows whatever the pages show under it.
     */
    @Override
    public void refresh() {
        if (blurView != null) {
            blurView.update();
        }
    }

    void onLoginClick(View view) {
        SchemeRouter.buildRoute(this, "//GameLoginActivity").open();
        EventLogger.onEvent("login_click", new JsonParamsBuilder().put("position", tabName).getJson());
    }

    void onTaskIconClick(View view) {
        showTaskDialog();
        EventLogger.onEvent("task_click", new JsonParamsBuilder().put("tab_name", tabName).getJson());
    }

    void onFriendClick(View view) {
        Intent intent = new Intent(this, SGFriendActivity.class);
        startActivity(intent);
        EventLogger.onEvent("friend_click", new JsonParamsBuilder().put("tab_name", tabName).put("with_tips", inviteUnreadCount + pendingRequestCount).getJson());
    }

    void onTaskDialogDismiss(DialogInterface dialog) {
        taskDialog = null;
        refreshTaskBadgeIfReady();
    }

    void onCheckInDismiss(DialogInterface dialog) {
        checkInDialog = null;
        // A pending game invite waits while the check-in dialog is up.
        InviteMessageObserver.getInstance().showLatestInvite(true);
    }

    /**
     * Unread friend invites, from FriendManager.
     */
    void updateMessageDot(Integer count) {
        inviteUnreadCount = count == null ? 0 : count;
        updateFriendDot();
    }

    /**
     * Friend requests, from FriendManager; those not yet accepted (status 2) count as pending.
     */
    void onConversationsChanged(List list) {
        int pending = 0;
        if (list != null) {
            for (Object item : list) {
                if (item instanceof NotifyItem && ((NotifyItem) item).status != 2) {
                    pending++;
                }
            }
        }
        pendingRequestCount = pending;
        updateFriendDot();
    }

    private void updateFriendDot() {
        if (friendDot != null) {
            friendDot.setVisibility(inviteUnreadCount + pendingRequestCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unread messages on the invite tab, counted by GameInviteFragment.
     */
    public void setUnreadCount(int count) {
        if (messageDot != null) {
            messageDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first-session hint under the invite tab.
     */
    void showTipAnchored() {
        if (!isFinishing() && viewPager.getCurrentItem() == 0) {
            showTip(getString(R.string.sg_inviteTip));
        }
    }

    void showTip(String text) {
        if (tipView == null || isFinishing()) {
            return;
        }
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
        sessionHelper.onTipShown();
        handler.postDelayed(new HideTipRunnable(), 3000L);
    }

    /**
     * The task icon shows a badge while an active-value chest can be claimed.
     */
    void refreshTaskBadgeIfReady() {
        if (taskBadge == null || taskIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean claimable = false;
        List<ActiveValueBean> beans = ActiveValueManager.getInstance().buildActiveValueBeans();
        if (beans != null) {
            for (ActiveValueBean bean : beans) {
                if (bean.isCanGet() && !bean.isHasGet()) {
                    claimable = true;
                    break;
                }
            }
        }
        taskBadge.setVisibility(claimable ? View.VISIBLE : View.GONE);
    }

    public void showTaskDialog() {
        if (isFinishing() || (taskDialog != null && taskDialog.isShowing())) {
            return;
        }
        taskDialog = new TaskRewardDialog(this, taskIcon);
        taskDialog.setOnDismissListener(new DialogDismissListener(this));
        taskDialog.show();
    }

    /**
     * Logs stay_tab for the tab being left, measured from enterTime.
     */
    void reportStayTime() {
        EventLogger.onEvent("stay_tab", new JsonParamsBuilder().put("tab_name", tabName).put("stay_time", Long.valueOf(System.currentTimeMillis() - enterTime)).getJson());
    }

    /**
     * Reloads the game list and asks for the check-in info; a forced request shows the check-in
     * dialog even when the server would not.
     */
    public void requestGameList(boolean forceCheckIn) {
        if (gameListModel != null && gameListModel.getPresenter() != null) {
            ((GameListPresenter) gameListModel.getPresenter()).startLoadMainInfo();
        }
        if (getPresenter() != null) {
            getPresenter().fetchCheckInInfo(forceCheckIn);
        }
    }

    /**
     * What a shared link (AdsAppActivity, host sg_share) puts on the intent: a mini game or app by
     * its app id, with its start page, query and launch source; or a game of the games tab by its
     * id, whose sharer's token goes back to the server.
     */
    void openSharedLink(Intent intent) {
        String appId = intent.getStringExtra("sg_app_id");
        String gameId = intent.getStringExtra("sg_game_id");
        if (!TextUtils.isEmpty(appId)) {
            Uri.Builder link = Uri.parse("snssdk1288://microgame").buildUpon();
            for (String key : new String[]{"app_id", "start_page", "query", "launch_from"}) {
                String value = intent.getStringExtra("sg_" + key);
                if (!TextUtils.isEmpty(value)) {
                    link.appendQueryParameter(key, value);
                }
            }
            MiniappOpenTool.openAppbrand(this, link.build().toString());
        } else if (!TextUtils.isEmpty(gameId)) {
            ShareTokenManager.getInstance().uploadToken(intent.getStringExtra("sg_token"));
            GameListPresenter presenter = (GameListPresenter) gameListModel.getPresenter();
            presenter.setGameId(gameId);
            presenter.startLoadMainInfo();
        }
    }

    public void showInviteTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1, false);
        }
    }

    static void onNoopClick(View view) {
    }

    void updateTabs(int position) {
        gameTab.setSelected(position == 0);
        inviteTab.setSelected(position == 1);
        gameTab.setAlpha(position == 0 ? 1f : 0.5f);
        inviteTab.setAlpha(position == 1 ? 1f : 0.5f);
    }

    private void updateLoginButton() {
        if (loginButton == null) {
            return;
        }
        SGGameConfig config = SGGameConfig.load();
        boolean allowed = config == null || config.getShowMainLoginBtn() != 0;
        loginButton.setVisibility(allowed && !GameAccountManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private class TabClickListener implements View.OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
            updateTabs(position);
        }
    }

    private class HideTipRunnable implements Runnable {
        @Override
        public void run() {
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    private class SharedLinkRunnable implements Runnable {
        private final Intent intent;

        SharedLinkRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            openSharedLink(intent);
        }
    }

    private class LoginListener implements GameAccountManager.LoginStateListener {
        @Override
        public void onLoggedIn() {
            updateLoginButton();
            IMDepend.inst().imLoginNotify(GameAccountManager.getInstance().getUserId(), ImSettings.getImToken(), AppLog.getDeviceId());
            ActiveValueManager.getInstance().registerListeners();
        }

        @Override
        public void onLoggedOut() {
            updateLoginButton();
            IMDepend.inst().imLogoutNotify();
        }

        @Override
        public void onUserChanged(GameUser user) {
            updateLoginButton();
        }
    }

    /**
     * The invite-tab hint is shown in the first session only (one flag per install).
     */
    static class SessionHelper {
        private final SharedPreferences prefs;

        SessionHelper(Context context) {
            prefs = context.getSharedPreferences("small_game_main", Context.MODE_PRIVATE);
        }

        boolean shouldShowTip() {
            return !prefs.getBoolean("invite_tip_shown", false);
        }

        void onTipShown() {
            prefs.edit().putBoolean("invite_tip_shown", true).apply();
        }
    }

    /**
     * The title bar's translucent background; update() redraws it as the pages under it move.
     */
    public static class BlurView extends View {
        public BlurView(Context context) {
            super(context);
        }

        public BlurView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void update() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(0xE6FFFFFF);
        }
    }
}
