/*
 * Runs a two-player small game screen. It reads the game, PVP and core script paths from the
 * launching Intent, starts a V8 runtime and a DoraGameView inside a FrameLayout, then stacks a
 * title bar, a background, a settlement panel and a matchmaking screen on top of it. Callbacks
 * from PvpChannel, the JS bridge and friend actions become small task objects. UI work is posted
 * to a WeakHandler2 bound to the main looper, and JS-side work is enqueued on jsEnv.queue.
 * isRunning stays false until getSessionId is called, and while it is false string actions and
 * progress updates are not forwarded. The match, game, round and pause timestamps feed the
 * analytics bundles built by buildReportBundle and fillSettlementBundle.
 */
package com.ss.android.smallgame.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.dora.Dora;
import com.bytedance.dora.DoraGameView;
import com.bytedance.dora.event_loop.GameLoop;
import com.bytedance.router.annotation.RouteUri;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8TypedArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.ad.IsSplash;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.smallgame.FriendActionCallback;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.image.AsyncImageView;
import com.ss.android.newmedia.activity.CoreActivity;
import com.ss.android.newmedia.util.NetworkUtils2;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.GameCallback;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.bridge.PvpChannel;
import com.ss.android.smallgame.common.BezierInterpolator;
import com.ss.android.smallgame.common.ElasticInterpolator;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.dialog.GameResultDialog;
import com.ss.android.smallgame.game.presenter.GameSession;
import com.ss.android.smallgame.game.presenter.GameSessionImpl;
import com.ss.android.smallgame.game.view.ParticleCircleView;
import com.ss.android.smallgame.utils.ScreenUtils2;
import com.ss.android.widget.gamebg.BgView;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.JSDispatch;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.util.SystemInfoUtil;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * game jspage
 */
@RouteUri("//SGGameActivity")
public class SGGameActivity extends CoreActivity implements WeakHandler2.HandlerCallback, FriendActionCallback,
        GameCallback, GameCallbackListener, JSDispatch, SystemInfoUtil.IActivityRootView {

    /**
     * Used by the PatchProxy check at the top of most methods. Each check passes this target
     * together with a per-method id; when isSupport reports a redirect, the arguments go to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirectTarget;
    static final String TAG = SGGameActivity.class.getSimpleName();

    /**
     * Taken from the "gameVersion" extra, default 0. It is copied into AppInfo.version and into
     * the session JSON returned by getSessionId.
     */
    private int gameVersion;
    /**
     * Any value above zero selects landscape layouts, landscape orientation and the fixed
     * landscape panel shift. Zero, the Intent default, or a negative value selects portrait.
     */
    private int orientation; // 游戏横屏还是竖屏
    private String gameTip; //匹配对手的游戏标题提示信息

    // 容器View.
    protected FrameLayout container = null;

    /**
     * Null until initGameRuntime runs. onResume, onPause and onDestroy null-check it because
     * onCreate can finish early without creating it.
     */
    private DoraGameView doraView; // 渲染游戏
    /**
     * Recorded in onCreate and onStart. While it is 0, onStart skips the account-switch check.
     */
    private long accountUserId; //account user id
    /**
     * Cleared in onCreate and onDestroy and set only by getSessionId. onAction and onProgress drop
     * their input while it is false.
     */
    boolean isRunning; //is running
    /**
     * Captured at the end of onCreate, before onResume switches to STREAM_MUSIC. onPause restores
     * it so the volume keys regain their earlier stream.
     */
    private int volumeStream; //音量控制的stream

    /**
     * Bound to the main looper, so every posted task runs on the UI thread whichever thread posts
     * it. It stays null if onCreate returns early, which is why most callbacks check it before
     * posting.
     */
    volatile WeakHandler2 handler; //handler for the game and activity
    /**
     * Becomes true only at the end of initGameRuntime, after the V8 runtime, the DoraGameView and
     * the release listener exist. loadGameScripts returns at once while it is false.
     */
    volatile boolean isGameLoaded = false; //game runtime is ready
    /**
     * Created in initGameRuntime. forwardToGame, getCurrentUser and onFriendActionFailure use it
     * without a null check, so none of them may run before that method.
     */
    volatile GameSession bridge; //game session

    ImageView shareIcon; // 顶栏: 分享按钮
    private ImageView helpIcon; // 顶栏: 帮助按钮
    ImageView backButton; // 顶栏: 返回按钮
    ViewGroup matchView; // 匹配中状态的View.
    LottieAnimationView loadingAnimation; // loading 动画
    AsyncImageView selfAvatarView; // 匹配界面的头像
    private TextView matchTitleText; // 匹配界面的游戏名文本
    private TextView matchInfoText; // 匹配界面的提示文本
    private TextView timerText; // 匹配中的耗时文本.
    ParticleCircleView particleView; // 匹配中的旋转粒子
    NightModeAsyncImageView nightAvatarView; // 匹配界面中当前用户的头像
    ImageView friendIcon; // 加好友的图标
    ImageView matchStatusIcon; // 匹配状态图标
    ViewGroup settlementView; // 对战双方信息的View.
    private RelativeLayout leftPanel; // 左侧用户面板
    private RelativeLayout rightPanel; // 右侧用户面板
    private AsyncImageView myAvatarView; // 己方头像
    private TextView myNameText; // 己方昵称
    private TextView myInfoText; // 己方信息展示
    private AsyncImageView opponentAvatarView; // 对手头像
    private TextView opponentNameText; // 对手昵称
    private TextView opponentInfoText; // 对手信息展示
    private TextView settlementTitleText; // 顶部的游戏名文本
    private AsyncImageView resultAvatarView; // 中间的头像
    View bgView; // 背景View.

    /**
     * Lives as long as the activity. Its queue receives every JS-side task built here, and its
     * destroyListeners list holds the GameReleaseTask added in initGameRuntime.
     */
    private final GameResourceLoader jsEnv = new GameResourceLoader(this, "");
    private String gamePath; // 游戏内容存储路径
    private String pvpFilePath; //pvp.js 路径
    private String wagameFilePath; //tmg-core.js
    /**
     * Remembers whether a user was logged in at the last check. onStart finishes the activity if
     * this is true and the account is now logged out.
     */
    private boolean wasLoggedIn = false;

    /**
     * Set to repeat forever. Only onDestroy cancels it.
     */
    ValueAnimator pulseAnimator; // 未匹配时的动态扩散圈动画

    //V8 methods
    V8Function onMatchFunction;
    V8Function onSettlementFunction;
    V8Function onResultFunction;
    // JS handles the helper tasks cache (ByteMessageDispatcher, StringMessageDispatcher,
    // NetworkChangeNotifier) or keep (RuntimeBridgeInstaller); GameReleaseTask releases them.
    V8Function onMsgFunction;
    V8Function onNativePostFunction;
    V8Function networkCallback;
    V8Object jsRootObject;
    V8Object jsBridgeObject;
    View animatedPanel; // 匹配状态动画的面板 (ActivityHeightAnimatorListener)
    View headView; // 扩散圈动画的头像 (ViewSquareAnimatorListener)
    long loadStartTime; // game_load_success 的 load_time 起点
    boolean loadLogged;

    //report params
    private String inviteInfo;
    private String inviteFrom = "";
    /**
     * Default 0 when the extra is missing. It is reported in every event bundle and becomes
     * AppInfo.appId as a string.
     */
    int gameId;
    String gameName;

    /**
     * Starts as an empty string, but onCreate replaces it with getStringExtra, which yields null
     * when the extra is absent. buildReportBundle puts whatever value it holds.
     */
    String enterFrom = "";
    String userId = "";
    String deviceId = "";
    String roomId = "";

    boolean isAi;
    boolean isFriend;

    //Dialog
    WeakReference<GameResultDialog> matchDialogRef;

    /**
     * fillSettlementBundle adds the round and score keys only while this is non-null.
     */
    GameResultInfo gameResult;

    /**
     * Epoch milliseconds set in setupMatchViews. handleMsg subtracts it to show elapsed matching
     * time.
     */
    long matchStartTime;
    long gameStartTime;
    long roundStartTime;
    /**
     * 0 means the activity has not been paused yet. onResume skips the pause accounting in that
     * case.
     */
    private long pauseStartTime = 0;
    /**
     * Sum of all paused intervals. onResult subtracts it from the elapsed game time.
     */
    long totalPausedTime = 0;
    long gameEndTime;

    boolean hasStarted;
    int resultCount = 0; //收到游戏结果的次数
    boolean isQuitting = false; //是否正在退出

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20846, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20846, new Class[0], Void.TYPE);
            return;
        }
        // From API 27 (O_MR1) on, the orientation is requested again on each resume, because
        // onPause forces portrait on the same API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (orientation > 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The screen stays on only while resumed; onPause clears the flag.
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (doraView != null) {
            doraView.resume();
        }
        // While resumed, the volume keys adjust music playback. onPause switches back to the
        // stream captured in onCreate.
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
        super.onResume();
        // Example: paused at 10,000 ms and resumed at 13,500 ms adds 3,500 ms. On the first resume
        // pauseStartTime is still 0, so nothing is added.
        if (pauseStartTime > 0) {
            totalPausedTime += System.currentTimeMillis() - pauseStartTime;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20847, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20847, new Class[0], Void.TYPE);
            return;
        }
        // Mirrors onResume: portrait is forced while the activity is in the background on API 27
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Pauses the render loop; onResume resumes it.
        if (doraView != null) {
            doraView.pause();
        }

        setVolumeControlStream(volumeStream);
        super.onPause();
        // Stamped after super.onPause so that the next onResume can measure how long the screen
        // was away.
        pauseStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20848, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20848, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Undoes the registration made in onStart. The lookup may yield null, so both sides check
        // before using the service.
        SmallGameDepend appThreadService = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (appThreadService != null) {
            appThreadService.unregisterFriendActionCallback(this);
        }
        Logger.d(TAG, "onStop:" + System.currentTimeMillis());
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20849, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20849, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();

        Intent intent = getIntent();

        if (intent != null) {
            boolean fromNotification = intent.getBooleanExtra("from_notification", false);
            boolean fromAd = getClass().getAnnotation(IsSplash.class) != null;
            boolean quickLaunch = intent.getBooleanExtra("quick_launch", false);
        }
        // register friend action listener.
        SmallGameDepend appThreadService = ServiceLocator.getOrLoad(SmallGameDepend.class);
        // Registered on every start and removed on every stop, so friend results arrive only while
        // the activity is visible.
        if (appThreadService != null) {
            appThreadService.registerFriendActionCallback(this);
        }

        Logger.d(TAG, "onStart:" + System.currentTimeMillis());

        // Closes the game if the user logged out while away, or if a different non-zero account
        // took over. Otherwise it records the current state for the next check. Example: recorded
        // id 42 and now 77 means finish; a recorded id of 0 skips the id comparison.
        if (wasLoggedIn && !GameAccountManager.getInstance().isLoggedIn()) {
            finish();
        } else if (accountUserId != 0 && accountUserId != GameAccountManager.getInstance().getUserId()) {
            finish();
        } else {
            wasLoggedIn = GameAccountManager.getInstance().isLoggedIn();
            accountUserId = GameAccountManager.getInstance().getUserId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectTarget, false, 20850, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectTarget, false, 20850, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Cleared until getSessionId runs again for this screen.
        isRunning = false;
        // Start point for the load_time value reported with game_load_success.
        loadStartTime = System.currentTimeMillis();
        // Clears any messages left in the shared channel before this game registers as a listener.
        PvpChannel.getInstance().clearQueue();
        // Seeds the login snapshot that onStart compares against.
        wasLoggedIn = GameAccountManager.getInstance().isLoggedIn();
        accountUserId = GameAccountManager.getInstance().getUserId();
        // extract game content path.
        Intent intent = getIntent();
        // All launch parameters come from extras. A missing int extra falls back to 0, and a
        // missing string extra becomes null.
        if (intent != null) {
            gamePath = intent.getStringExtra("game_file");
            gameVersion = intent.getIntExtra("gameVersion", 0);
            gameName = intent.getStringExtra("game_name");
            gameId = intent.getIntExtra("game_id", 0);
            inviteInfo = intent.getStringExtra("inviteInfo");
            inviteFrom = intent.getStringExtra("invite_from");
            orientation = intent.getIntExtra("orientation", 0);
            gameTip = intent.getStringExtra("game_tip");
            pvpFilePath = intent.getStringExtra("pvp_file");
            wagameFilePath = intent.getStringExtra("wagame_file");
            enterFrom = intent.getStringExtra("enter_from");

        }

        // Without all three paths no script can load. The activity finishes, but super.onCreate is
        // still called because the platform requires it before onCreate returns.
        if (StringUtils.isEmpty(gamePath) || StringUtils.isEmpty(pvpFilePath) || StringUtils.isEmpty(wagameFilePath)) {
            Logger.e(TAG, "game path and sdk path is empty");
            finish();
            super.onCreate(savedInstanceState);
            return;
        }

        // The first request is made here. onResume repeats it on API 27 and later because onPause
        // resets it there.
        if (orientation > 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏
        }
        Logger.d(TAG, "oncreate:" + System.currentTimeMillis());
        // Removed again in onDestroy, so PvpChannel stops calling back once the screen is gone.
        PvpChannel.getInstance().addListener(this);
        // Must exist before setupMatchViews, which sends the first timer message, and before any
        // callback posts a task.
        handler = new WeakHandler2(Looper.getMainLooper(), this);
        // Runs before super.onCreate and setContentView so that the window flags are already set
        // when the content is laid out.
        applyImmersiveMode();
        super.onCreate(savedInstanceState);
        // Lets SystemInfoUtil reach the content root through getActivityRootView.
        SystemInfoUtil.setActivityRootViewCallBack(this);
        // container has to exist first, because initGameRuntime and setupMatchViews both add
        // children to it.
        setContentLayout();
        initGameRuntime();
        setupMatchViews();
        // Uses the views that setupMatchViews looked up, so it must run after that method.
        setupSettlementActions();
        Logger.d(TAG, "createend:" + System.currentTimeMillis());
        // Passing 0 for both resources removes the enter transition animation.
        overridePendingTransition(0, 0);
        volumeStream = getVolumeControlStream();
    }

    private void initGameRuntime() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20851, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20851, new Class[0], Void.TYPE);
            return;
        }

        // 准备 AppBrand Context
        AppbrandContext.getInst().setCurrentActivity(this);
        // The global context must point at this activity and this application before the V8
        // runtime and the file manager are set up below.
        AppbrandContext.getInst().setApplicationContext(getApplication());
        AppbrandContext.getInst().setGame(true);
        AppbrandApplication.getInst().setAppInstallPath(gamePath);
        // Builds the runtime's app description from the launch values, for example game id 1024
        // with version 3 becomes appId "1024" and version "3".
        AppInfo info = new AppInfo();
        info.appId = String.valueOf(gameId);
        info.appName = gameName;
        info.version = String.valueOf(gameVersion);
        info.type = 2;
        AppbrandApplication.getInst().setAppInfo(info);
        // 使AppBrand FileManager和当前AppInfo绑定：
        FileManager.inst().reforceInit();
        // The session object gets this activity as its callback target.
        bridge = new GameSessionImpl(this);

        // 开启 DevTools-Inspect.
        if (NetworkUtils2.isDebugMode()) {
            // Only debug builds turn on inspection for the JS environment.
            jsEnv.enable_inspect = true;
        }

        // set up the V8 runtime
        AppbrandApplicationImpl.getInst().setJSDispatch(this);
        // RuntimeBridgeInstaller receives this activity. JS callbacks reach the game through this
        // activity, which is registered as the JSDispatch.
        AppbrandApplicationImpl.getInst().initV8("", 2, new RuntimeBridgeInstaller(this));

        // Added to container first, so every later child of container is drawn above the game
        // surface.
        doraView = new DoraGameView(this);
        container.addView(doraView);
        bridge = new GameSessionImpl(this);
        // The cast expects the runtime created by initV8 to be a V8Runtime. The GameLoop drives
        // the JS event loop on that V8 instance through jsEnv.
        V8 v8 = ((V8Runtime) AppbrandApplication.getInst().getRuntime()).getV8();
        doraView.setPlatform(jsEnv, new GameLoop(v8, jsEnv));

        // lifecycle reinforce
        jsEnv.destroyListeners.add(new GameReleaseTask(this));
        // Set only after the view, the loop and the release listener exist, so loadGameScripts
        // cannot run against a half-built runtime.
        isGameLoaded = true;

        // The first task on the game queue is a refresh that receives this activity.
        jsEnv.queue.enqueue(new ActivityRefreshTask(this));
    }

    /**
     * Reads the core SDK script, the PVP script and the game's game.js, then runs them in that
     * order in the shared V8 instance. A success or failure monitor event is reported either way.
     * It does nothing until initGameRuntime has finished.
     */
    final void loadGameScripts() {
        if (!isGameLoaded) {
            return;
        }
        try {
            // Decoded with the platform default charset.
            String tmgcoreJS = new String(FileUtil.readBytes(wagameFilePath));
            String pvpJS;
            File tmpFile = null;
            // In debug builds a PVP.js placed in the app's external cache directory replaces the
            // packaged PVP script, if that file exists.
            if (NetworkUtils2.isDebugMode()) {
                tmpFile = new File(AppbrandContext.getInst().getApplicationContext()
                        .getExternalCacheDir().getAbsolutePath() + "/PVP.js");
            }
            if (tmpFile != null && tmpFile.exists()) {
                pvpJS = new String(FileUtil.readBytes(tmpFile.getAbsolutePath()));
            } else {
                pvpJS = new String(FileUtil.readBytes(pvpFilePath));
            }
            String gameJS = new String(FileUtil.readBytes(gamePath + "/game.js"));
            // If any script is empty, loading stops silently: no monitor event is reported and no
            // error dialog is shown.
            if (StringUtils.isEmpty(tmgcoreJS) || StringUtils.isEmpty(pvpJS) || StringUtils.isEmpty(gameJS)) {
                return;
            }
            V8 v8 = ((V8Runtime) AppbrandApplication.getInst().getRuntime()).getV8();
            // Guards against a runtime that was never created or that the release task has already
            // torn down.
            if (v8 == null || v8.isReleased()) {
                return;
            }
            v8.executeVoidScript(tmgcoreJS, "tt:///tmg-core.js", 0);
            v8.executeVoidScript(pvpJS, "tt:///PVP.js", 0);
            v8.executeVoidScript(gameJS, "tt:///game.js", 0);
            GameDownloadManager.reportMonitor("mon_load_game", 0, 0L, gameId);
        } catch (Throwable e) {
            Logger.e(TAG, "js file load fail", e);
            GameDownloadManager.reportMonitor("mon_load_game", -1, 0L, gameId);
            handler.post(new ShowErrorDialogTask(this));
        }
    }

    /**
     * 设置 content layout.
     */
    public void setContentLayout() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20852, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20852, new Class[0], Void.TYPE);
            return;
        }
        // The layout must provide game_container; every other view on this screen is added to it.
        setContentView(R.layout.sg_activity_small_game);
        container = findViewById(R.id.game_container);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20853, new Class[0], Void.TYPE);
            return;
        }
        // Cleared first so that late onAction or onProgress calls stop forwarding to the game
        // queue.
        isRunning = false;
        PvpChannel.getInstance().removeListener(this);

        // The dialog is held weakly, so it is checked before its sound is released and it is
        // dismissed.
        if (matchDialogRef != null && matchDialogRef.get() != null) {
            matchDialogRef.get().releaseSound();
            matchDialogRef.get().dismiss();
        }
        if (particleView != null) {
            particleView.stop();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }

        // Removing message 2 ends the self-rescheduling timer loop in handleMsg; without this it
        // would keep posting every 60 ms.
        if (handler != null) {
            handler.removeMessages(2);
        }

        if (doraView != null) {
            // Tearing the view down fires jsEnv's destroy listeners, including the
            // GameReleaseTask, which frees the V8 callbacks.
            doraView.destroy(false);
        }
        //release audios
        AudioManager.getInst().releaseAllPlayers();
        // Clears the global reference so the runtime no longer points at a destroyed activity.
        AppbrandContext.getInst().setCurrentActivity(null);
        super.onDestroy();
    }

    /**
     * Because super is not called, the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        //不做任何响应
    }

    private void setupMatchViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20854, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20854, new Class[0], Void.TYPE);
            return;
        }
        //add game layout to activity
        View view = LayoutInflater.from(this).inflate(R.layout.sg_game_title_bar, container, true);
        // The density is used below to turn dp sizes into pixels for the animations.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // With attachToRoot set to true, inflate returns container itself, so these lookups search
        // the whole container.
        shareIcon = view.findViewById(R.id.share_icon);
        helpIcon = view.findViewById(R.id.help_icon);
        backButton = view.findViewById(R.id.back_button);
        friendIcon = view.findViewById(R.id.friend_icon);
        loadingAnimation = view.findViewById(R.id.loading_animation);
        // Hides the loading animation once it finishes playing.
        loadingAnimation.addAnimatorListener(new HideViewOnAnimationEnd());
        // Full-size background drawn above the game view. Setting any click listener makes it
        // clickable, so taps stop at this layer instead of reaching the game surface.
        bgView = new BgView(this);
        bgView.setOnClickListener(new NoopClickListener(this));
        bgView.setBackgroundColor(getResources().getColor(R.color.sg_game_background));
        ViewGroup.LayoutParams bgParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(bgView, bgParam);

        // Both the match layout and the settlement layout follow the same orientation rule as the
        // screen.
        if (orientation > 0) {
            matchView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sg_match_view_landscape, null);
        } else {
            matchView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sg_match_view_portrait, null);
        }
        timerText = matchView.findViewById(R.id.match_timer_text);

        particleView = matchView.findViewById(R.id.particle_circle);
        matchStatusIcon = matchView.findViewById(R.id.match_status_icon);
        // The height animator started below acts on this view.
        animatedPanel = matchStatusIcon;
        if (orientation > 0) {
            settlementView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sg_settlement_view_landscape, null);
        } else {
            settlementView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sg_settlement_view_portrait, null);
        }

        // Kept hidden until a match result arrives.
        settlementView.setVisibility(View.GONE);
        // FrameLayout draws later children on top. The stacking from bottom to top is game view,
        // title bar, background, settlement panel, match screen.
        container.addView(settlementView);
        container.addView(matchView);
        // Reports that the match screen was shown, with the game id, the entry source and any
        // invite info.
        Bundle eventBundle = new Bundle();
        eventBundle.putInt("game_id", gameId);
        eventBundle.putString("enter_from", enterFrom);
        addInviteInfo(eventBundle);
        EventLogger.logBundle("match_show", eventBundle);
        selfAvatarView = matchView.findViewById(R.id.self_avatar);
        // Target of the pulsing size animation started below.
        headView = selfAvatarView;
        matchTitleText = matchView.findViewById(R.id.game_name_text);
        matchInfoText = matchView.findViewById(R.id.game_tip_text);
        nightAvatarView = matchView.findViewById(R.id.center_avatar);

        leftPanel = settlementView.findViewById(R.id.left_panel);
        rightPanel = settlementView.findViewById(R.id.right_panel);
        myAvatarView = settlementView.findViewById(R.id.my_avatar);
        myNameText = settlementView.findViewById(R.id.my_name_text);
        myInfoText = settlementView.findViewById(R.id.my_info_text);
        opponentAvatarView = settlementView.findViewById(R.id.opponent_avatar);
        opponentNameText = settlementView.findViewById(R.id.opponent_name_text);
        opponentInfoText = settlementView.findViewById(R.id.opponent_info_text);
        settlementTitleText = settlementView.findViewById(R.id.game_name_text);
        resultAvatarView = settlementView.findViewById(R.id.center_avatar);

        // Zero point for the elapsed-time text.
        matchStartTime = System.currentTimeMillis();

        // Starts the timer loop: handleMsg updates the text and sends itself message 2 again.
        handler.sendEmptyMessage(2);
        particleView.start();

        //匹配状态动画
        ValueAnimator animator = ValueAnimator.ofInt(displayMetrics.heightPixels / 2, (int) (39 * displayMetrics.density));
        // Runs from half the screen height down to 39 dp. Example: 1920 px tall at density 3 goes
        // from 960 px to 117 px over 500 ms.
        animator.setDuration(500);
        animator.addUpdateListener(new ActivityHeightAnimatorListener(this));
        animator.start();

        // The title slides up 60 dp into place with an elastic overshoot.
        ObjectAnimator cardAnimator = ObjectAnimator.ofFloat(matchTitleText, "translationY", 60 * displayMetrics.density, 0);
        cardAnimator.setDuration(1200);
        cardAnimator.setInterpolator(new ElasticInterpolator(1.6f));
        cardAnimator.start();

        // Pulses from 90% of 104 dp up to 114.4 dp and back. At density 3 that is 280.8 px, then
        // 343.2 px, then 280.8 px, every 2 seconds.
        pulseAnimator = ValueAnimator.ofFloat(104.0f * displayMetrics.density * 0.9f, 114.4f * displayMetrics.density, 104.0f * displayMetrics.density * 0.9f);
        pulseAnimator.addUpdateListener(new ViewSquareAnimatorListener(this));
        pulseAnimator.setDuration(2000);
        // -1 is ValueAnimator.INFINITE, so the animation runs until onDestroy cancels it.
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.start();
    }

    private void setupSettlementActions() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20855, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20855, new Class[0], Void.TYPE);
            return;
        }
        // If the name or the tip is empty, the text from the layout is kept.
        if (!StringUtils.isEmpty(gameName)) {
            matchTitleText.setText(gameName);
            settlementTitleText.setText(gameName);
        }

        if (!StringUtils.isEmpty(gameTip)) {
            matchInfoText.setText(gameTip);
        }

        // All of these share one throttled listener instance, created when the activity was
        // constructed.
        selfAvatarView.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // The avatar URL is shown only when a user is logged in and has a non-empty URL.
        if (GameAccountManager.getInstance().getCurrentUser() != null && !StringUtils.isEmpty(GameAccountManager.getInstance().getCurrentUser().avatarUrl)) {
            nightAvatarView.setImageURI(Uri.parse(GameAccountManager.getInstance().getCurrentUser().avatarUrl));
        }
        // Making the icon clickable explicitly lets it receive taps like the other title bar
        // buttons.
        friendIcon.setClickable(true);
        friendIcon.setOnClickListener(clickListener);

        // The center avatar shrinks from 1.5x to normal size with an elastic ease, X and Y
        // together.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(nightAvatarView, "scaleX", 1.5f, 1.0f);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(nightAvatarView, "scaleY", 1.5f, 1.0f);

        animatorSet.setDuration(720);
        animatorSet.setInterpolator(new ElasticInterpolator(0.50f));
        animatorSet.play(xAnim).with(yAnim);
        animatorSet.start();
    }

    /**
     * A field initializer, so it exists before onCreate wires it into the views.
     */
    private ThrottledClickListener clickListener = new GameClickListener(this);

    @Override
    public void onBinaryData(byte[] data, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{data, jsonObject}, this, redirectTarget, false, 20856, new Class[]{byte[].class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, jsonObject}, this, redirectTarget, false, 20856, new Class[]{byte[].class, JSONObject.class}, Void.TYPE);
            return;
        }
        // Empty payloads are dropped. Unlike onAction, this path does not wait for isRunning.
        if (data == null || data.length <= 0 || jsEnv.queue == null) {
            return;
        }
        jsEnv.queue.enqueue(new ByteMessageDispatcher(this, data));
    }

    @Override
    public void onAction(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, redirectTarget, false, 20857, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, redirectTarget, false, 20857, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Logged before the guard, so dropped actions are logged too.
        Logger.e("PVPGAME", "send action:" + action + " start");
        // Actions are dropped until getSessionId has marked the session running, or when the queue
        // is missing or the action is empty.
        if (!isRunning || jsEnv.queue == null || StringUtils.isEmpty(action)) {
            return;
        }
        jsEnv.queue.enqueue(new StringMessageDispatcher(this, action));
    }

    @Override
    public String getSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20858, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20858, new Class[0], String.class);
        }
        // Side effect: from here on onAction and onProgress forward to the game queue; before
        // this call both drop their input.
        isRunning = true;
        // Example output: {"gameId":1024,"inviteInfo":"…","did":"…","uid":"0","gameVersion":3}.
        // JSONObject.put with a null value removes the key, so a missing inviteInfo is simply left
        // out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameId", gameId);
            jsonObject.put("inviteInfo", inviteInfo);
            // A cached value from PvpChannel takes precedence over the AppLog device id.
            if (StringUtils.isEmpty(PvpChannel.getInstance().getCachedInfo())) {
                jsonObject.put("did", AppLog.getDeviceId());
            } else {
                jsonObject.put("did", PvpChannel.getInstance().getCachedInfo());
            }

            // "0" stands for the case where no account is logged in.
            if (GameAccountManager.getInstance().getCurrentUser() != null) {
                jsonObject.put("uid", String.valueOf(GameAccountManager.getInstance().getCurrentUser().userId));
            } else {
                jsonObject.put("uid", "0");
            }
            jsonObject.put("gameVersion", gameVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void forwardToGame(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirectTarget, false, 20859, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, redirectTarget, false, 20859, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Goes straight to the session; bridge must already exist.
        bridge.fetchUser(message);
    }

    @Override
    public void onJsonData(JSONObject jsonObject) {

        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, redirectTarget, false, 20860, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, redirectTarget, false, 20860, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // The match payload is handled on the UI thread by MatchSuccessTask.
        if (handler != null) {
            handler.post(new MatchSuccessTask(this, jsonObject));
        }
    }

    /**
     * Fills a report bundle with the common keys: game id, AI flag, device and user ids, entry
     * source, room id and, when set, invite source. It returns the same bundle, or a new one when
     * given null, so callers can chain it.
     */
    Bundle buildReportBundle(Bundle eventBundle) {
        if (PatchProxy.isSupport(new Object[]{eventBundle}, this, redirectTarget, false, 20861, new Class[]{Bundle.class}, Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{eventBundle}, this, redirectTarget, false, 20861, new Class[]{Bundle.class}, Bundle.class);
        }
        // A null argument gets a new bundle, so the result is never null.
        if (eventBundle == null) {
            eventBundle = new Bundle();
        }
        eventBundle.putInt("game_id", gameId);
        eventBundle.putInt("is_ai", isAi ? 1 : 0);
        eventBundle.putString("device_id", deviceId);
        eventBundle.putString("user_id", userId);
        eventBundle.putString("enter_from", enterFrom);
        eventBundle.putString("room_id", roomId);
        // The invite_from key is added only when it has a value.
        if (!TextUtils.isEmpty(inviteFrom)) {
            eventBundle.putString("invite_from", inviteFrom);
        }
        return eventBundle;
    }

    void addInviteInfo(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, redirectTarget, false, 20862, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, redirectTarget, false, 20862, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Nothing is added for a null bundle or for an empty invite.
        if (bundle != null && !StringUtils.isEmpty(inviteInfo)) {
            bundle.putString("inviteInfo", inviteInfo);
        }
    }

    /**
     * Adds friend and score data to a bundle the caller supplies; the bundle must not be null.
     */
    void fillSettlementBundle(Bundle eventBundle) {
        if (PatchProxy.isSupport(new Object[]{eventBundle}, this, redirectTarget, false, 20863, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventBundle}, this, redirectTarget, false, 20863, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        // The friend flag is always added. The scores need a parsed result.
        eventBundle.putInt("is_friend", isFriend ? 1 : 0);
        if (gameResult != null) {
            eventBundle.putInt("game_rounds", gameResult.getGameRounds());
            eventBundle.putInt("is_win", gameResult.getmIsWinner());
            eventBundle.putInt("my_score", gameResult.getMyScore());
            eventBundle.putInt("my_total_score", gameResult.getMyTotalScore());
            eventBundle.putInt("opponent_score", gameResult.getOpponentScore());
            eventBundle.putInt("opponent_total_score", gameResult.getOpponentTotalScore());
        }
    }

    @Override
    public void onGameStart() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20864, new Class[0], Void.TYPE);
            return;
        }
        // Handler null means onCreate returned early, so there is no UI to update.
        if (handler == null) {
            return;
        }
        handler.post(new GameStartTask(this));
    }

    @Override
    public void onError(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, redirectTarget, false, 20865, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, redirectTarget, false, 20865, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // An empty code closes the screen through ActivityFinishTask. A non-empty code shows a
        // dialog instead.
        if (StringUtils.isEmpty(code) || handler == null) {
            if (handler != null) {
                handler.post(new ActivityFinishTask(this));
            }
            return;
        }
        handler.post(new GameDialogShowTask(this, code));
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, redirectTarget, false, 20866, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, redirectTarget, false, 20866, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        Logger.d(TAG, "gameResult:" + jsonObject);
        // Counted before the guard below, so discarded results are counted too.
        resultCount++;
        // Wall time since the game started, minus time spent paused. Example: started at 100,000
        // ms, now 190,000 ms, 5,000 ms paused gives 85,000 ms.
        long timeUsed = System.currentTimeMillis() - gameStartTime - totalPausedTime;
        // An empty or missing result, or a missing handler, stops here before any screenshot is
        // taken.
        if (jsonObject == null || jsonObject.length() <= 0 || handler == null) {
            return;
        }
        String json = jsonObject.toString();
        // The screenshot is captured on the calling thread before the task is posted, and handed
        // to the game-over task.
        Bitmap bitmap = Dora.screenshot(5);
        handler.post(new GameOverTask(this, bitmap, json, timeUsed));
    }

    @Override
    public void onStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, redirectTarget, false, 20867, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, redirectTarget, false, 20867, new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (handler == null) {
            return;
        }
        // Status changes are handled on the UI thread by ResultScoreTask.
        handler.post(new ResultScoreTask(this, status));
    }

    @Override
    public void onGameStop() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20868, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20868, new Class[0], Void.TYPE);
            return;
        }
        if (handler == null) {
            return;
        }
        // When the game stops, the match screen is shown again.
        handler.post(new MatchShowTask(this));
    }

    @Override
    public void onClose() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20869, new Class[0], Void.TYPE);
            return;
        }
        if (handler == null) {
            return;
        }
        // Closing from the game triggers a restart task rather than finishing the activity.
        handler.post(new GameRestartTask(this));
    }

    @Override
    public void onWarning(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirectTarget, false, 20870, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, redirectTarget, false, 20870, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Empty warnings produce no toast.
        if (StringUtils.isEmpty(message) || handler == null) {
            return;
        }
        handler.post(new ToastShowTask(this, message));

    }

    @Override
    public void onEventWithBundle(String event, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{event, bundle}, this, redirectTarget, false, 20871, new Class[]{String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, bundle}, this, redirectTarget, false, 20871, new Class[]{String.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Events without a name are ignored.
        if (StringUtils.isEmpty(event)) {
            return;
        }
        // Every event carries the common keys plus the friend and score data.
        Bundle eventBundle = buildReportBundle(bundle);
        fillSettlementBundle(eventBundle);
        if ("accept_next_game".equalsIgnoreCase(event)) {
        }

        if ("click_next_game".equalsIgnoreCase(event)) {
            EventLogger.logBundle(event, eventBundle);
        } else if ("click_change_opponent".equalsIgnoreCase(event)) {
            // is_match is 1 while the opponent shown in the result dialog is still present, and 0
            // once it is gone. The key is omitted if the dialog has already been released.
            if (matchDialogRef != null && matchDialogRef.get() != null) {
                if (!matchDialogRef.get().isOpponentGone()) {
                    eventBundle.putInt("is_match", 1);
                } else {
                    eventBundle.putInt("is_match", 0);
                }
            }
            EventLogger.logBundle(event, eventBundle);
            Bundle quickBundle = new Bundle(eventBundle);
            // Example: round started at 50,000 ms, click at 80,000 ms gives all_game_time 30,000.
            // A copy is used so the click event itself does not carry this key.
            quickBundle.putLong("all_game_time", System.currentTimeMillis() - roundStartTime);
            quickBundle.putString("exit_type", "new_match");
            EventLogger.logBundle("game_over_final", quickBundle);
        } else if ("click_change_game".equalsIgnoreCase(event)) {
            // Unlike the change-opponent branch, all_game_time goes into the event bundle itself,
            // so both logged events carry it.
            eventBundle.putLong("all_game_time", System.currentTimeMillis() - roundStartTime);
            if (matchDialogRef != null && matchDialogRef.get() != null) {
                if (!matchDialogRef.get().isOpponentGone()) {
                    eventBundle.putInt("is_match", 1);
                } else {
                    eventBundle.putInt("is_match", 0);
                }
            }
            EventLogger.logBundle(event, eventBundle);
            Bundle quickBundle = new Bundle(eventBundle);
            quickBundle.putString("exit_type", "quit");
            EventLogger.logBundle("game_over_final", quickBundle);
        } else if ("game_exit".equalsIgnoreCase(event)) {
            // game_time is measured from gameStartTime, not from the round start, and pauses are
            // not subtracted.
            eventBundle.putLong("game_time", System.currentTimeMillis() - gameStartTime);
            eventBundle.putString("device_id", deviceId);
            eventBundle.putString("user_id", userId);
            eventBundle.putInt("is_ai", isAi ? 1 : 0);
            addInviteInfo(eventBundle);
            EventLogger.logBundle(event, eventBundle);
        } else {
            // encourage_show additionally reports whether the user was in the middle of quitting.
            if ("encourage_show".equals(event)) {
                eventBundle.putInt("is_quit", isQuitting ? 1 : 0);
                eventBundle.putInt("is_friend", isFriend ? 1 : 0);
                fillSettlementBundle(eventBundle);
            }
            EventLogger.logBundle(event, eventBundle);
        }
    }

    @Override
    public void onProgress(int current, int target) {
        if (PatchProxy.isSupport(new Object[]{current, target}, this, redirectTarget, false, 20872, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{current, target}, this, redirectTarget, false, 20872, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        // Progress is forwarded only once the session is running.
        if (isRunning && jsEnv.queue != null) {
            jsEnv.queue.enqueue(new NetworkChangeNotifier(this, current, target));
        }
    }

    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirectTarget, false, 20873, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, redirectTarget, false, 20873, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Message 2 is the match timer tick, the only message this handler reacts to.
        if (message.what == 2) {
            // Example: 2,345 ms since matchStartTime gives 2.345f, which is formatted with the
            // sg_match_time_format resource.
            float time = (System.currentTimeMillis() - matchStartTime) / 1000.0f;
            String format = getString(R.string.sg_match_time_format);
            if (timerText != null) {
                timerText.setText(String.format(format, time));
            }
            // Reschedules itself roughly every 60 ms until onDestroy removes message 2.
            handler.sendEmptyMessageDelayed(2, 60);
        }
    }

    void showMatchedUsers(JSONObject matchedInfo) {
        if (PatchProxy.isSupport(new Object[]{matchedInfo}, this, redirectTarget, false, 20874, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{matchedInfo}, this, redirectTarget, false, 20874, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // A null or empty payload leaves the panels unchanged and plays no animation.
        if (matchedInfo == null || matchedInfo.length() <= 0) {
            return;
        }
        try {
            // Parsed with Gson; any failure lands in the catch below and skips the animation.
            GameMatchedUserInfo matchedUserInfo = GsonManager.getInstance().fromJson(matchedInfo.toString(), GameMatchedUserInfo.class);
            if (matchedUserInfo != null && matchedUserInfo.getmPlayer() != null) {

                opponentNameText.setText(matchedUserInfo.getmPlayer().getmNickName());
                // Shown as age, then "岁", then the constellation, for example "23岁 Leo".
                opponentInfoText.setText(matchedUserInfo.getmPlayer().getmAge() + "岁 " + matchedUserInfo.getmPlayer().getmConstellation());
                if (!StringUtils.isEmpty(matchedUserInfo.getmPlayer().getmAvatarUrl())) {
                    opponentAvatarView.setImageURI(Uri.parse(matchedUserInfo.getmPlayer().getmAvatarUrl()));
                }
            }

            // The own panel is filled independently, so a missing opponent entry does not block
            // it.
            if (matchedUserInfo != null && matchedUserInfo.getmSelf() != null) {
                myNameText.setText(matchedUserInfo.getmSelf().getmNickName());

                myInfoText.setText(matchedUserInfo.getmSelf().getmAge() + "岁 " + matchedUserInfo.getmSelf().getmConstellation());

                if (!StringUtils.isEmpty(matchedUserInfo.getmSelf().getmAvatarUrl())) {
                    myAvatarView.setImageURI(Uri.parse(matchedUserInfo.getmSelf().getmAvatarUrl()));
                }
            }
            // Plays even when neither player entry was present, as long as parsing succeeded.
            playSettlementAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playSettlementAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20875, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20875, new Class[0], Void.TYPE);
            return;
        }
        // avatar pop-in
        AnimatorSet animatorSet = new AnimatorSet();
        // The center avatar scales up from nothing over 600 ms while fading in over the first 100
        // ms.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(resultAvatarView, "scaleX", 0.0f, 1.0f);
        xAnim.setDuration(600);
        xAnim.setInterpolator(new ElasticInterpolator(0.60f));
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(resultAvatarView, "scaleY", 0.0f, 1.0f);
        yAnim.setDuration(600);
        yAnim.setInterpolator(new ElasticInterpolator(0.60f));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(resultAvatarView, "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(100);

        // panels shift
        int translateX;
        if (orientation > 0) {
            // In landscape the shift is a fixed raw pixel count, not scaled by density.
            translateX = 298; // 298: 横屏状态下用户面板的位移，是固定的.
        } else {
            // 当前是竖屏. 需根据屏幕宽度计算.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Example: 1080 px wide at density 3 gives 540 − 231 = 309 px.
            translateX = (int) ((metrics.widthPixels / 2) - metrics.density * 77); // 屏幕宽度的一半减去 77dp.
        }

        // The panels move apart symmetrically, left by −translateX and right by +translateX, over
        // 400 ms with an ease-in-out curve.
        ObjectAnimator translateLeftAnim = ObjectAnimator.ofFloat(leftPanel, "translationX", 0, -translateX);
        translateLeftAnim.setInterpolator(new BezierInterpolator(0.66f, 0, 0.34f, 1.0f));
        ObjectAnimator translateRightAnim = ObjectAnimator.ofFloat(rightPanel, "translationX", 0, translateX);
        translateRightAnim.setInterpolator(new BezierInterpolator(0.66f, 0, 0.34f, 1.0f));
        translateLeftAnim.setDuration(400);
        translateRightAnim.setDuration(400);
        // All five animators start together; their different durations decide when each one ends.
        animatorSet.play(xAnim).with(yAnim).with(alphaAnim).with(translateLeftAnim).with(translateRightAnim);
        animatorSet.start();
    }

    @Override
    public void dispatch(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, redirectTarget, false, 20876, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, redirectTarget, false, 20876, new Class[]{Runnable.class}, Void.TYPE);
            return;
        }
        // Runnables from the JS runtime go onto the game queue; they are dropped if no queue
        // exists.
        if (jsEnv.queue == null) {
            return;
        }
        jsEnv.queue.enqueue(runnable);
    }

    @Override
    public void onMatchReady(boolean isMatched) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isMatched ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, 20878, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMatched ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, 20878, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // For a friend, the add-friend icon is hidden; otherwise it is shown.
        if (isMatched) {
            friendIcon.setVisibility(View.GONE);
        } else {
            friendIcon.setVisibility(View.VISIBLE);
        }
        // Reported as is_friend in every later settlement bundle.
        isFriend = isMatched;
        Logger.e(TAG, "Opponent is friend:" + isMatched);
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20879, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20879, new Class[0], Void.TYPE);
            return;
        }
        // Reports the cancellation with a fixed tip.
        ToastUtils.showToast(this, getString(R.string.sg_cancel_tip));
    }

    @Override
    public void showError(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, redirectTarget, false, 20880, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, redirectTarget, false, 20880, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Puts the icon back in its add state so that the user can try again.
        friendIcon.setVisibility(View.VISIBLE);
        friendIcon.setImageResource(R.drawable.sg_friend_icon_add);
        // Falls back to a default message when no code is given.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, getString(R.string.sg_default_error_tip));
        } else {
            ToastUtils.showToast(this, code);
        }
    }

    @Override
    public void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20881, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20881, new Class[0], Void.TYPE);
            return;
        }
        // Switches the icon to its added state and reports the opponent as a friend from now on.
        friendIcon.setImageResource(R.drawable.sg_friend_icon_added);
        isFriend = true;
    }

    @Override
    public void onMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, redirectTarget, false, 20882, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, redirectTarget, false, 20882, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null message shows nothing; an empty one is still passed to the toast.
        if (msg == null) {
            return;
        }
        ToastUtils.showToast(this, msg);
    }

    public GameUser getCurrentUser() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20883, new Class[0], GameUser.class)) {
            return (GameUser) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20883, new Class[0], GameUser.class);
        }
        // Valid only after initGameRuntime has created the session.
        return bridge.getUser();
    }

    @Override
    public void onFriendActionSuccess(String action, String userName) {
        if (PatchProxy.isSupport(new Object[]{action, userName}, this, redirectTarget, false, 20884, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action, userName}, this, redirectTarget, false, 20884, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        Logger.d(TAG, "onReceiveFriendAcceptMsg: " + userName);
        // Runs OpponentFoundTask on the UI thread with the other user's name.
        handler.post(new OpponentFoundTask(this, userName));
    }

    @Override
    public void onFriendActionFailure(String action, String userName) {
        if (PatchProxy.isSupport(new Object[]{action, userName}, this, redirectTarget, false, 20885, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action, userName}, this, redirectTarget, false, 20885, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Logger.d(TAG, "onReceiveFriendRequestMsg:" + userName);
        // The action string is handed to the session as a token before the loading state is shown.
        bridge.setToken(action);
        handler.post(new ShowLoadingTask(this));
    }

    /**
     * Exposes the listed Java methods of the given object to JS on the given V8 object, each under
     * the same name. The class arrays must match the Java parameter types exactly so that each
     * name resolves to the right method.
     */
    void registerJsMethods(V8Object v8Object, Object object) {
        if (PatchProxy.isSupport(new Object[]{v8Object, object}, this, redirectTarget, false, 20886, new Class[]{V8Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v8Object, object}, this, redirectTarget, false, 20886, new Class[]{V8Object.class, Object.class}, Void.TYPE);
            return;
        }
        // Entries with an empty class array take no JS arguments. V8TypedArray parameters receive
        // binary data from JS.
        v8Object.registerJavaMethod(object, "getInitInfo", "getInitInfo", new Class[]{});
        v8Object.registerJavaMethod(object, "setMatchedView", "setMatchedView", new Class[]{String.class});
        v8Object.registerJavaMethod(object, "getBytesFromJS", "getBytesFromJS", new Class[]{V8TypedArray.class});
        v8Object.registerJavaMethod(object, "hideMatchView", "hideMatchView", new Class[]{});
        v8Object.registerJavaMethod(object, "comeBackToIndex", "comeBackToIndex", new Class[]{String.class});
        v8Object.registerJavaMethod(object, "showSettlementView", "showSettlementView", new Class[]{String.class});
        v8Object.registerJavaMethod(object, "opponentStateChange", "opponentStateChange", new Class[]{int.class});
        v8Object.registerJavaMethod(object, "showMatchView", "showMatchView", new Class[]{});
        v8Object.registerJavaMethod(object, "hideSettlementView", "hideSettlementView", new Class[]{});
        v8Object.registerJavaMethod(object, "uploadAppLog", "uploadAppLog", new Class[]{String.class, String.class});
        v8Object.registerJavaMethod(object, "newUploadMonitorLog", "newUploadMonitorLog", new Class[]{String.class, String.class});
        v8Object.registerJavaMethod(object, "jsLog", "jsLog", new Class[]{String.class, int.class});
        v8Object.registerJavaMethod(object, "sendMsg", "sendMsg", new Class[]{V8TypedArray.class});
        v8Object.registerJavaMethod(object, "sendMsgWithParams", "sendMsgWithParams", new Class[]{V8TypedArray.class, String.class});
        v8Object.registerJavaMethod(object, "showAlert", "showAlert", new Class[]{String.class});
        v8Object.registerJavaMethod(object, "nativeLog", "nativeLog", new Class[]{String.class, String.class, String.class});
    }

    /**
     * 应用沉浸模式
     */
    private void applyImmersiveMode() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20887, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20887, new Class[0], Void.TYPE);
            return;
        }
        // 沉浸式方案, 仅在有导航栏时生效
        if (ScreenUtils2.hasNavigationBar(this)) {
            // Only API levels between Honeycomb and KitKat get this single legacy flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
                // Hides the status and navigation bars in sticky immersive mode, so they come back
                // only briefly after a swipe, while the layout stays stable behind them.
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    @Override
    public View getActivityRootView() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 20888, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 20888, new Class[0], View.class);
        }
        // Returns the platform content frame, which holds container.
        return findViewById(android.R.id.content);
    }


    // hide the view (animation) on animation end
    class HideViewOnAnimationEnd implements Animator.AnimatorListener {
        /**
         * Used only by the PatchProxy check in onAnimationEnd.
         */
        public ChangeQuickRedirect redirectTarget;

        @Override
        public void onAnimationStart(Animator animator) {
            return;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.isSupport(new Object[]{animator}, this, redirectTarget, false, 20910, new Class[]{Animator.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{animator}, this, redirectTarget, false, 20910, new Class[]{Animator.class}, Void.TYPE);
                return;
            }
            // Once the loading animation finishes, it is removed from layout so it no longer
            // covers the match screen.
            loadingAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            return;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            return;
        }
    }

}
