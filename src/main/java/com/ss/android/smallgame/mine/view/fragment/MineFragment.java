/*
 * Shows the current user's profile page: a screen-wide square avatar, a login button, a coin
 * balance area and a non-scrolling list of games filled by MineSimplePresenter. initView must run
 * before initData and initListeners, and initParams must run before initListeners, because those
 * later steps use the bound views and the adapter. The presenter reports main info and per-row
 * download states back through the MineView callbacks, which update adapter rows.
 * GameAccountManager and BalanceManager listeners are added in onCreate and initParams and removed
 * in onDestroy. Selecting a game starts a download, launches the game, or opens it as a micro
 * game.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.activity.AbsFragment;
import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.AloneGameBean;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameTypeChecks;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.util.AppLogHelper;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.balance.BalanceManager;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.config.SGGameConfig;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.mine.adapter.MineProfileAdapter;
import com.ss.android.smallgame.mine.presenter.download.MineSimplePresenter;
import com.ss.android.smallgame.mine.view.MineItemDecoration;
import com.ss.android.smallgame.utils.GameHelper;

import java.util.HashSet;

public class MineFragment extends AbsFragment implements GameAccountManager.LoginStateListener, BalanceManager.BalanceListener, GameCallback, MineView {
    /**
     * When PatchProxy.isSupport reports a handler on this static field for a method's number, that
     * guarded method passes its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One MineClickListener is shared by the close, login and gold views. It is created in the
     * constructor, so it exists before initListeners registers it.
     */
    private ThrottledClickListener clickListener;
    private RelativeLayout headerLayout;
    /**
     * The user whose avatar and id the page shows. initParams sets it from a clone of the current
     * user, and the login, logout and user-change callbacks replace it. It stays null when there
     * is no current user.
     */
    private GameUser gameUser;
    /**
     * True from onResume until onPause; every launch from this page passes it to
     * GameHelper.launchGame.
     */
    private boolean resumed3;
    private RecyclerView gameList;
    private MineProfileAdapter adapter;
    /**
     * JSSDK info from the latest non-null main info; it is null until the first load and is passed
     * to every PvP launch.
     */
    private JSSDKBean jssdkInfo;
    /**
     * Read from the fromSearch argument. When true, logout keeps the existing gameUser, and so do
     * user changes that arrive while logged out.
     */
    private boolean fromSearch;
    /**
     * Both timestamps are set on every onResume and used by the stay events in onStop. enterTime
     * also supplies stay_time for game click events.
     */
    private long resumeTime;
    private long enterTime;
    private TextView coinsText;
    /**
     * Package-private so that MineClickListener can compare the clicked view against these fields.
     */
    AsyncImageView closeView;
    LinearLayout goldLayout;
    private AsyncImageView avatarView;
    AsyncImageView loginView;
    /**
     * Static, so every MineFragment instance shares it; each onResume empties it.
     */
    public static HashSet<String> gameIdSet = new HashSet<>();

    @Override
    @NonNull
    public Presenter createPresenter(Context context) {
        // Delegates to the guarded newPresenter; later code casts getPresenter() back to
        // MineSimplePresenter, so the presenter must keep that type.
        return this.newPresenter(context);
    }

    @NonNull
    public MineSimplePresenter newPresenter(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 21335, new Class[]{Context.class}, MineSimplePresenter.class) ? (MineSimplePresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 21335, new Class[]{Context.class}, MineSimplePresenter.class) : new MineSimplePresenter(context);
    }

    public MineFragment() {
        this.clickListener = new MineClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sg_fragment_mine;
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21336, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21336, new Class[]{View.class}, Void.TYPE);
        } else {
            // Binds every view field; the later setup steps, updateUserView and the click listener
            // all dereference these.
            this.closeView = view.findViewById(R.id.btn_close);
            this.loginView = view.findViewById(R.id.btn_login);
            this.avatarView = view.findViewById(R.id.iv_avatar);
            this.gameList = view.findViewById(R.id.rv_game_list);
            this.headerLayout = view.findViewById(R.id.layout_header);
            this.goldLayout = view.findViewById(R.id.layout_gold);
            this.coinsText = view.findViewById(R.id.tv_coins);
        }
    }

    @Override
    public void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21337, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21337, new Class[0], Void.TYPE);
        } else {
            // If no arguments were given, fromSearch keeps its default of false.
            if (this.getArguments() != null) {
                this.fromSearch = this.getArguments().getBoolean("fromSearch", false);
            }

            this.adapter = new MineProfileAdapter(this.getContext());
            this.adapter.setShowLoginPrompt(true);
            // The adapter starts from the balance BalanceManager already holds. The listener
            // registered below lets later balances reach onBalanceChanged.
            int balance = BalanceManager.getBalance();
            this.adapter.setCoins(balance);

            try {
                GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
                // If there is no current user, or clone throws CloneNotSupportedException,
                // gameUser stays null and enter_homepage is not logged; the exception is only
                // printed.
                if (currentUser != null) {
                    this.gameUser = currentUser.clone();
                    this.logEnterHomepage(this.getArguments(), this.gameUser.userId, this.gameUser.gender, this.gameUser.onlineState, true);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            BalanceManager.addListener(this);
            BalanceManager.requestBalance(1);
        }
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 21338, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 21338, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            int screenWidth = UIUtils2.getScreenWidth(this.getContext());
            ViewGroup.LayoutParams avatarParams = this.avatarView.getLayoutParams();
            // The avatar is made as tall as the screen is wide, so it is square on a full-width
            // view. For example, a 1080 px wide screen gives a 1080 px avatar.
            avatarParams.height = screenWidth;
            this.avatarView.setLayoutParams(avatarParams);
            this.avatarView.setPlaceHolderImage(R.drawable.sg_avatar_placeholder);
            // the header overlaps the bottom 12% of the square avatar
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) this.headerLayout.getLayoutParams();
            // Continuing the example, the header height is 1080 - (int)(1080 * 0.12) = 1080 - 129
            // = 951 px. The cast requires the header's parent to be a LinearLayout.
            headerParams.height = screenWidth - (int) ((double) screenWidth * 0.12D);
            this.headerLayout.setLayoutParams(headerParams);
            // createFromAsset throws if the font asset is missing, and the font is loaded again on
            // each initData.
            Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/DINAlternateBold.ttf");
            this.coinsText.setTypeface(typeface);
            // Applies the user and login state to the avatar, login button and gold area once the
            // views are sized.
            this.updateUserView();
        }
    }

    @Override
    public void initListeners(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21339, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21339, new Class[]{View.class}, Void.TYPE);
        } else {
            // This uses the adapter that initParams creates, so initParams must already have run.
            this.adapter.updateUser(this.gameUser, true);
            // Orientation 1 is LinearLayoutManager.VERTICAL. Both scroll directions are refused,
            // so the list never scrolls by itself.
            this.gameList.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            this.gameList.setAdapter(this.adapter);
            this.gameList.addItemDecoration(new MineItemDecoration(this.getContext()));
            this.adapter.setListener(this);
            // Turning off change animations makes repeated row updates, such as download progress,
            // redraw in place without a cross-fade. The cast assumes the default
            // SimpleItemAnimator is still installed.
            this.gameList.getItemAnimator().setChangeDuration(0L);
            ((SimpleItemAnimator) this.gameList.getItemAnimator()).setSupportsChangeAnimations(false);
            this.closeView.setOnClickListener(this.clickListener);
            this.loginView.setOnClickListener(this.clickListener);
            // The gold area gets the click listener only when getShowTask2() is 1. updateUserView
            // can still show the area when only getShowCheckin2() is 1, and then taps on it do
            // nothing.
            if (SGGameConfig.load().getShowTask2() == 1) {
                this.goldLayout.setOnClickListener(this.clickListener);
            }

        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21340, new Class[0], Void.TYPE);
        } else {
            super.onPause();
            // From here until the next onResume, any launch started by a download callback passes
            // false for resumed3.
            this.resumed3 = false;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21341, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // enterTime is taken before the presenter call and the events, and resumeTime after
            // them.
            this.enterTime = System.currentTimeMillis();
            gameIdSet.clear();
            // Reloads main info for the current user id on every resume; the result arrives
            // through onMainInfoLoaded.
            if (this.getPresenter() != null) {
                ((MineSimplePresenter) this.getPresenter()).loadMainInfo(String.valueOf(GameAccountManager.getInstance().getUserId()));
            }

            this.resumed3 = true;
            Bundle showBundle = new Bundle();
            // is_login is 1 when logged in and 0 otherwise.
            showBundle.putInt("is_login", GameAccountManager.getInstance().isLoggedIn() ? 1 : 0);
            EventLogger.logBundle("homepage_show", showBundle);
            AppLogHelper.onEvent("enter_tab", (new JsonParamsBuilder()).put("tab_name", "homepage").put("with_tips", 0).getJson());
            this.resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21342, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21342, new Class[0], Void.TYPE);
        } else {
            // Unregistering before super.onStop pairs with the registration in onStart, so
            // download callbacks stop once the fragment stops.
            if (this.getPresenter() != null) {
                ((MineSimplePresenter) this.getPresenter()).unregisterListener();
            }

            super.onStop();
            // stay_tab measures from resumeTime. stay_homepage measures from enterTime and sends
            // an empty user_id when gameUser is null.
            AppLogHelper.onEvent("stay_tab", (new JsonParamsBuilder()).put("tab_name", "homepage").put("stay_time", System.currentTimeMillis() - this.resumeTime).getJson());
            AppLogHelper.onEvent("stay_homepage", (new JsonParamsBuilder()).put("user_id", this.gameUser == null ? "" : this.gameUser.userId).put("is_delete", 0).put("is_add", 0).put("is_play", 0).put("is_self", 1).put("stay_time", System.currentTimeMillis() - this.enterTime).getJson());
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21343, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21343, new Class[0], Void.TYPE);
        } else {
            // Registered on each start and undone in onStop, so each start and stop cycle
            // registers once.
            if (this.getPresenter() != null) {
                ((MineSimplePresenter) this.getPresenter()).registerListener();
            }

            super.onStart();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21344, new Class[0], Void.TYPE);
        } else {
            // Removes the account listener added in onCreate and the balance listener added in
            // initParams, so the managers stop calling into this fragment.
            GameAccountManager.getInstance().removeListener(this);
            BalanceManager.removeListener(this);
            super.onDestroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21345, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21345, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // The account callbacks below check getActivity() and isAdded(), because this listener
            // stays registered until onDestroy, even while the fragment is detached.
            GameAccountManager.getInstance().addListener(this);
        }
    }

    /**
     * Logs enter_homepage for the shown user. enter_from comes from the arguments. If it is null
     * or empty, it becomes mine_profile for the user's own page, and otherwise an empty string, so
     * the event never carries null. A gender of female maps to 2; any other value, including null,
     * maps to 1.
     */
    private void logEnterHomepage(Bundle arguments, long userId, String gender, int onlineState, boolean isSelf) {
        if (PatchProxy.isSupport(new Object[]{arguments, new Long(userId), gender, new Integer(onlineState), new Byte(isSelf ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21346, new Class[]{Bundle.class, Long.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arguments, new Long(userId), gender, new Integer(onlineState), new Byte(isSelf ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21346, new Class[]{Bundle.class, Long.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            String enterFrom = "";
            if (arguments != null) {
                enterFrom = arguments.getString("enter_from");
            }

            if (TextUtils.isEmpty(enterFrom) && isSelf) {
                enterFrom = "mine_profile";
            }

            if (TextUtils.isEmpty(enterFrom)) {
                enterFrom = "";
            }

            // negative user ids belong to AI players
            AppLogHelper.onEvent("enter_homepage", (new JsonParamsBuilder()).put("user_id", userId).put("user_gender", "female".equals(gender) ? 2 : 1).put("is_ai", userId < 0L ? 1 : 0).put("online_type", onlineState).put("enter_from", enterFrom).put("is_self", isSelf ? 1 : 0).getJson());
        }
    }

    @Override
    public void onLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21347, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21347, new Class[0], Void.TYPE);
        } else {
            FragmentActivity activity = this.getActivity();
            if (activity != null && this.isAdded()) {
                // The adapter and gameUser both take the manager's current user directly, with no
                // clone call here.
                this.adapter.updateUser(GameAccountManager.getInstance().getCurrentUser(), true);
                this.gameUser = GameAccountManager.getInstance().getCurrentUser();
                this.updateUserView();
                ToastUtils.showToast(activity, R.string.sg_toast_login_success);
            }
        }
    }

    @Override
    public void onLoggedOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21348, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21348, new Class[0], Void.TYPE);
        } else if (this.getActivity() != null && this.isAdded()) {
            // When the page was opened from search, the previously shown user is kept. The adapter
            // is then told the state is logged out.
            if (!this.fromSearch) {
                this.gameUser = GameAccountManager.getInstance().getCurrentUser();
            }

            this.adapter.updateUser(this.gameUser, false);
            this.updateUserView();
        }
    }

    @Override
    public void onUserChanged(GameUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 21349, new Class[]{GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 21349, new Class[]{GameUser.class}, Void.TYPE);
        } else if (this.getActivity() != null && this.isAdded()) {
            // The new user is taken when logged in or when the page was not opened from search.
            // Otherwise gameUser is kept, but the header is still refreshed.
            if (GameAccountManager.getInstance().isLoggedIn() || !this.fromSearch) {
                this.gameUser = user;
                this.adapter.updateUser(user, GameAccountManager.getInstance().isLoggedIn());
            }

            this.updateUserView();
        }
    }

    @Override
    public void onMainInfoLoaded(MainInfoBean mainInfo) {
        if (PatchProxy.isSupport(new Object[]{mainInfo}, this, changeQuickRedirect, false, 21350, new Class[]{MainInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mainInfo}, this, changeQuickRedirect, false, 21350, new Class[]{MainInfoBean.class}, Void.TYPE);
        } else if (mainInfo == null) {
            Bundle emptyBundle = new Bundle();
            emptyBundle.putString("position", "SGMineFragment");
            emptyBundle.putString("event", "MainInfoBean is null");
            EventLogger.logBundle("game_list_empty", emptyBundle);
        } else {
            // The adapter is null if this arrives before initParams.
            if (this.adapter != null) {
                this.adapter.setGames(mainInfo.getAllTypeGameList());
            }

            // The JSSDK is downloaded only when the info is present and GameVersionStore reports
            // that its version, as a decimal string, has changed.
            if (mainInfo.getmJSSDKInfo() != null && GameVersionStore.getInstance().isJssdkMd5Changed(String.valueOf(mainInfo.getmJSSDKInfo().getmVersion()))) {
                GameDownloadManager.getInstance().downloadJssdk(mainInfo.getmJSSDKInfo());
            } else {
                Logger.d("womendejia", "JSSDK 不需要更新");
            }

            // Stored even when null or when no download was needed, replacing the previous value.
            this.jssdkInfo = mainInfo.getmJSSDKInfo();
        }
    }

    private void updateUserView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21351, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21351, new Class[0], Void.TYPE);
        } else {
            // A missing user or an empty avatar URL clears the image with a null URI.
            if (this.gameUser != null && !StringUtils.isEmpty(this.gameUser.avatarUrl)) {
                this.avatarView.setImageURI(Uri.parse(this.gameUser.avatarUrl));
            } else {
                this.avatarView.setImageURI((Uri) null);
            }

            // Logged in: the login button is visible, and the gold area is visible when either
            // getShowTask2() or getShowCheckin2() is 1. Logged out: the login button is invisible
            // but keeps its space, and the gold area is gone.
            if (GameAccountManager.getInstance().isLoggedIn()) {
                this.loginView.setVisibility(View.VISIBLE);
                if (SGGameConfig.load().getShowTask2() != 1 && SGGameConfig.load().getShowCheckin2() != 1) {
                    this.goldLayout.setVisibility(View.GONE);
                } else {
                    this.goldLayout.setVisibility(View.VISIBLE);
                }
            } else {
                this.loginView.setVisibility(View.INVISIBLE);
                this.goldLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onGameSelected(BaseGameBean game) {
        if (PatchProxy.isSupport(new Object[]{game}, this, changeQuickRedirect, false, 21352, new Class[]{BaseGameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{game}, this, changeQuickRedirect, false, 21352, new Class[]{BaseGameBean.class}, Void.TYPE);
        } else if (game != null) {
            Bundle clickBundle = new Bundle();
            clickBundle.putInt("game_id", game.getmGameID());
            clickBundle.putString("enter_from", "homepage");
            clickBundle.putString("stay_time", String.valueOf(System.currentTimeMillis() - this.enterTime));
            EventLogger.logBundle("game_click", clickBundle);
            if (GameLockManager.getInstance().isLocked(game.getmGameID())) {
                Bundle lockBundle = new Bundle();
                lockBundle.putInt("game_id", game.getmGameID());
                lockBundle.putString("enter_from", "homepage");
                lockBundle.putString("stay_time", String.valueOf(System.currentTimeMillis() - this.enterTime));
                EventLogger.logBundle("lock_game_click", lockBundle);
            }

            if (WsChannelState.isConnected()) {
                Logger.d("womendejia", "长链接已经链接");
            }

            // A PvP game does nothing beyond logging when the presenter is null. A game that is
            // neither PvP nor alone is only logged. The casts rely on the type checks matching
            // GameBean and AloneGameBean.
            if (GameTypeChecks.isPvpGame(game)) {
                if (this.getPresenter() != null) {
                    // a newer game version has to be downloaded before launching
                    if (GameVersionStore.getInstance().isVersionChanged(game.getmGameID(), String.valueOf(game.getmVersion()))) {
                        ((MineSimplePresenter) this.getPresenter()).startDownload((GameBean) game);
                    } else {
                        // jssdkInfo is null here if main info has not loaded yet.
                        GameHelper.launchGame(this.getContext(), (GameBean) game, this.resumed3, this.jssdkInfo, GameHelper.EnterFrom.homepage);
                    }
                }
            } else if (GameTypeChecks.isAloneGame(game)) {
                GameHelper.openMicroGame(this.getContext(), (AloneGameBean) game, GameHelper.EnterFrom.homepage);
            }

        }
    }

    @Override
    public void onBalanceChanged(int coins) {
        if (PatchProxy.isSupport(new Object[]{new Integer(coins)}, this, changeQuickRedirect, false, 21358, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(coins)}, this, changeQuickRedirect, false, 21358, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Coins are shown only when logged in and at least one gold feature flag is 1. Above
            // 999999999 the capped text is used, 1 to 999999999 is formatted, and 0 or less leaves
            // the previous text.
            if (GameAccountManager.getInstance().isLoggedIn() && (SGGameConfig.load().getShowTask2() == 1 || SGGameConfig.load().getShowCheckin2() == 1)) {
                if (coins > 999999999) {
                    this.coinsText.setText(this.getString(R.string.sg_coins_max));
                } else if (coins > 0) {
                    this.coinsText.setText(this.getString(R.string.sg_coins_format, new Object[]{coins}));
                }
            }

        }
    }

    @Override
    public void onDownloadProgress(int position, int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(progress)}, this, changeQuickRedirect, false, 21354, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(progress)}, this, changeQuickRedirect, false, 21354, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.adapter != null) {
            Logger.d("womendejia", "position:" + position + "progress:" + progress);
            // Each download callback passes updateRange a fixed third argument: pending 1, started
            // 3, progress 2, finished 4 and install 5. Pending and started send progress 0;
            // finished and install send 100.
            this.adapter.updateRange(position, progress, 2);
        }
    }

    @Override
    public void onDownloadFinished(int position, GameBean game) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), game}, this, changeQuickRedirect, false, 21355, new Class[]{Integer.TYPE, GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), game}, this, changeQuickRedirect, false, 21355, new Class[]{Integer.TYPE, GameBean.class}, Void.TYPE);
        } else if (this.adapter != null) {
            // After the row is marked finished, the game launches at once with the current
            // resumed3 and jssdkInfo.
            this.adapter.updateRange(position, 100, 4);
            Logger.e("womendejia1111", "下载完安成");
            GameHelper.launchGame(this.getContext(), game, this.resumed3, this.jssdkInfo, GameHelper.EnterFrom.homepage);
        }
    }

    @Override
    public void onDownloadPending(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21353, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21353, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.adapter != null) {
            // Pending shows the row at progress 0.
            this.adapter.updateRange(position, 0, 1);
        }
    }

    @Override
    public void onDownloadStarted(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21356, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21356, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.adapter != null) {
            // Started also resets the row to progress 0, with its own state argument.
            this.adapter.updateRange(position, 0, 3);
        }
    }

    @Override
    public void onInstallStarted(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21357, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21357, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.adapter != null) {
            // Installing keeps the row at full progress.
            this.adapter.updateRange(position, 100, 5);
        }
    }
}
