/*
 * Hosts a mini game inside a wrapped host activity. onCreate first checks that the install
 * directory from the intent holds app-config.json, and finishes at once if it does not. Otherwise
 * it makes the window full screen, reads app info and the API white and black lists from the
 * intent, starts V8 with launch JSON built from the start page, and creates the Dora platform.
 * That platform's queue carries all JS work: the dispatcher, the game scripts and the FPS monitor
 * task. The views are then stacked on the root layout, and lifecycle calls pause or resume the
 * game view and swap the volume stream, while activity results go to native modules, permission
 * updates or API handlers.
 */
package com.tt.miniapp.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.dora.DoraGameView;
import com.bytedance.dora.DoraPlatform;
import com.bytedance.dora.event_loop.GameLoop;
import com.eclipsesource.v8.V8;
import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.GlobalBox;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.BaseActivityProxy;
import com.tt.miniapp.JSDispatch;
import com.tt.miniapp.R;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapp.monitor.FpsMonitorTask;
import com.tt.miniapp.monitor.MonitorHandler;
import com.tt.miniapp.util.NativeDimenUtil;
import com.tt.miniapp.util.NavBarUtils;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapp.util.SystemInfoUtil;
import com.tt.miniapp.v8bridge.ApiPermissionManager;
import com.tt.miniapp.view.keyboard.KeyboardInputView;
import com.tt.miniapp.view.keyboard.KeyboardLayout;
import com.tt.miniapp.view.loading.NewLoadingView;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.permission.BrandPermissionUtils;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the wrapped mActivity as a proxy. It also serves as the title bar's click callback and as
 * the root view provider registered with SystemInfoUtil.
 */
public class TTAppbrandGameActivity extends BaseActivityProxy implements AppbrandGameTitleBar.IClickCallBack, SystemInfoUtil.IActivityRootView {
    static final String TAG = "tma_" + TTAppbrandGameActivity.class.getSimpleName();
    private ViewGroup mRootLayout;
    /**
     * Created in initDoraPlatform. Its queue is where game scripts, the monitor task and every
     * runnable passed to the JSDispatch are run in enqueue order.
     */
    DoraPlatform mDoraPlatform;
    /**
     * 游戏加载界面
     */
    View mGameLoadingLayout;
    /**
     * Inserted at child index 0 of the root layout, so it draws beneath the title bar, the loading
     * overlay and the keyboard bar.
     */
    private DoraGameView mDoraView;
    AppbrandGameTitleBar mAppbrandGameTitleBar;
    private KeyboardInputView mKeyboardInputView;
    NewLoadingView mLoadingView;
    /**
     * Volume control stream the activity had before this proxy changed it; onPause puts it back
     * after onResume switched to STREAM_MUSIC.
     */
    private int mDefaultStreamType;
    /**
     * When true, initStartGameView shows a start button and the game runs only on click; when
     * false, initDoraGameView runs it straight away.
     */
    private boolean mDebugMode = false;

    public TTAppbrandGameActivity(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The install check runs before super.onCreate, and on failure the method returns without
        // building anything. On success it also leaves mAppInstallPath set, which executeSmallGame
        // later uses to find game.js.
        if (!checkAppInstalled()) {
            mActivity.finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // Window features and flags are applied here because requestWindowFeature must come before
        // setContentView.
        initFullScreenBeforeSetConentView();
        AppbrandContext.getInst().setGame(true);
        AppBrandLogger.d(TAG, "TTAppbrandGameActivity initFullScreenBeforeSetConentView");
        mActivity.setContentView(R.layout.minigame_root_layout);
        SystemInfoUtil.setActivityRootViewCallBack(this);
        // initVars must run before initViews: the views read mAppInfo and mAppConfig, and
        // initDoraGameView needs mDoraPlatform and the V8 runtime created in initVars.
        initVars();
        initViews();
        registerListeners();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "TTAppbrandGameActivity onCreate mAppUrl " + mAppInfo.appUrl);
        }
    }

    @Override
    protected boolean isGame() {
        return true;
    }

    /**
     * Reads the install directory from the "app_path" extra. It accepts it only if it is an
     * existing directory containing app-config.json; otherwise it reports error code 1004 through
     * mpMonitor, logs, and returns false so onCreate finishes the activity.
     */
    private boolean checkAppInstalled() {
        mAppInstallPath = mActivity.getIntent().getStringExtra("app_path");
        File configFile = new File(mAppInstallPath);
        if (!configFile.exists() || !configFile.isDirectory() || (!(new File(configFile, "app-config.json")).exists())) {
            try {
                JSONObject object = new JSONObject();
                object.put("errMsg", "configFile is not exists when mp_enter");
                AcrossProcessBridge.mpMonitor("mp_start_error", "1004", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppBrandLogger.e(TAG, "configFile is not exists when mp_enter, finish Activity");
            return  false;
        }
        return true;
    }

    /**
     * Hides the title, sets full screen and makes the window resize for the soft keyboard instead
     * of being covered by it.
     */
    private void initFullScreenBeforeSetConentView() {
        mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Order matters: intent values and app config must be loaded before initV8, because
     * getLaunchInfo reads mAppInfo and mAppConfig. The platform is created after V8, and the
     * current volume stream is saved last for onPause.
     */
    private void initVars() {
        AppBrandLogger.d(TAG, "TTAppbrandGameActivity initVars mAppUrl ");
        initIntentVars(mActivity.getIntent());
        initAppConfig();
        initV8();
        initDoraPlatform();
        mDefaultStreamType = mActivity.getVolumeControlStream();
    }

    private void initIntentVars(Intent intent) {
        if (intent != null) {
            initAppInfo(intent);
            initApiWhiteList(intent);
            initApiBlackList(intent);
        }
    }

    /**
     * The "app_safe_code" extra is a JSON array of API names; for example ["a","b"] gives a
     * two-item white list. A missing or empty extra is skipped, and a parse error is only logged,
     * so the white list is then left unset.
     */
    private void initApiWhiteList(Intent intent) {
        String appSafeCode = intent.getStringExtra("app_safe_code");

        if (!TextUtils.isEmpty(appSafeCode)) {
            try {
                JSONArray array = new JSONArray(appSafeCode);

                List<String> whiteListAPIArray = new ArrayList<>();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    whiteListAPIArray.add(array.getString(i));
                }
                ApiPermissionManager.setWhiteListApi(whiteListAPIArray);
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        }
    }

    /**
     * Same parsing as initApiWhiteList, but for the "app_black_code" extra, feeding the black
     * list.
     */
    private void initApiBlackList(Intent intent) {
        String blackCode = intent.getStringExtra("app_black_code");

        if (!TextUtils.isEmpty(blackCode)) {
            try {
                JSONArray array = new JSONArray(blackCode);

                List<String> blackListAPIArray = new ArrayList<>();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    blackListAPIArray.add(array.getString(i));
                }
                ApiPermissionManager.setBlackListApi(blackListAPIArray);
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        }
    }

    /**
     * The first paint listener fades out the loading overlay. Inspection follows debug logging.
     * The JSDispatch installed on the application routes runnables onto the platform queue, so
     * they run in order with the game scripts.
     */
    private void initDoraPlatform() {
        mDoraPlatform = new TTGamePlatform(mActivity, "");
        mDoraPlatform.setFirstPaintListener(new Runnable() {
            @Override
            public void run() {
                removeLoadingLayout();
            }
        });
        mDoraPlatform.enable_inspect = AppBrandLogger.debug();
        AppbrandApplicationImpl.getInst().setJSDispatch(new JSDispatch() {
            @Override
            public void dispatch(Runnable runnable) {
                mDoraPlatform.queue.enqueue(runnable);
            }
        });
    }

    /**
     * May be called from the platform's first paint callback, so the work is posted to the UI
     * thread. The fade lasts 1000 ms, and fillAfter keeps the overlay at alpha 0 afterwards; the
     * view stays in the hierarchy. Only here is the title bar's menu button enabled.
     */
    final void removeLoadingLayout() {
        if (null != mGameLoadingLayout) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setFillAfter(true);
                    mGameLoadingLayout.startAnimation(alphaAnimation);
                    mAppbrandGameTitleBar.setMenuBtnEnable(true);
                    if (mLoadingView != null) {
                        mLoadingView.stop();
                    }
                }
            });
        }
    }


    /**
     * Starts V8 with the JSON from getLaunchInfo and the app type. initDoraGameView later takes
     * this runtime's V8 for the GameLoop.
     */
    private void initV8() {
        AppbrandApplicationImpl.getInst().initV8(getLaunchInfo(), mAppInfo.type, null);
    }

    /**
     * Views added later draw above earlier ones. The game view is the exception, since it is
     * inserted at index 0 and stays beneath everything.
     */
    private void initViews() {
        mRootLayout = mActivity.findViewById(R.id.minigame_root);
        initScreenOrientation();
        initTitleBar();
        initLoadingLayout();
        initStartGameView();
        initDoraGameView();
        initKeyBoardInputView();
    }

    /**
     * Only the exact value "portrait" gives portrait; anything else, including a null orientation,
     * gives landscape.
     */
    private void initScreenOrientation() {
        if ("portrait".equals(mAppConfig.screenOrientation)) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }



    /**
     * Pinned to the top-right corner of the root layout. It is told it is landscape only when the
     * config says exactly "landscape", matching initScreenOrientation.
     */
    private void initTitleBar() {
        mAppbrandGameTitleBar = new AppbrandGameTitleBar(mActivity);
        mAppbrandGameTitleBar.setIsLandscape("landscape".equals(mAppConfig.screenOrientation));
        mAppbrandGameTitleBar.setOnClickCallBack(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        mRootLayout.addView(mAppbrandGameTitleBar, layoutParams);
        mActivity.setTitle(mAppInfo.appName);
    }

    /**
     * The icon and name are filled in only when both mAppInfo.icon and mAppInfo.appName are
     * non-empty. Icon bytes passed in the "appIcon" extra are preferred and decoded directly, with
     * decode errors only logged. With no bytes, the host loads the image from the icon URI.
     */
    private void initLoadingLayout() {
        mGameLoadingLayout = LayoutInflater.from(mActivity).inflate(R.layout.appbrand_micro_game_load, null);
        mRootLayout.addView(mGameLoadingLayout);
        setGameLayoutMarginTop(mGameLoadingLayout);
        //初始化动画view
        mLoadingView = mGameLoadingLayout.findViewById(R.id.loading_view_game);
        // The loading animation starts here and is stopped in removeLoadingLayout once the game
        // paints.
        mLoadingView.scrollToPlace();
        mLoadingView.start();
        ImageView loadingView = mGameLoadingLayout.findViewById(R.id.appbrand_loading_icon);
        TextView nameTv = mGameLoadingLayout.findViewById(R.id.game_name_tv);
        boolean isImageNodeValid = mAppInfo != null &&
                !TextUtils.isEmpty(mAppInfo.icon) && !TextUtils.isEmpty(mAppInfo.appName);
        if (isImageNodeValid) {
            nameTv.setText(mAppInfo.appName);
            Intent loadingIntent = mActivity.getIntent();
            if (loadingIntent != null) {
                byte[] icon = loadingIntent.getByteArrayExtra("appIcon");
                if (icon != null && icon.length > 0) {
                    try {
                        loadingView.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
                    } catch (Throwable thr) {
                        thr.printStackTrace();
                    }
                } else {
                    HostDependManager.getInst().loadImage(mActivity, loadingView, Uri.parse(mAppInfo.icon));
                }
            }
        }
    }

    /**
     * Sets top margins in dp, converted to pixels: 215 for the title block and 22 for the button
     * row in portrait, or 115 and 14 in landscape. The button row keeps its existing right margin.
     * Both child views must have RelativeLayout parameters for the casts to hold.
     */
    private void setGameLayoutMarginTop(View view) {
        int title_margin_top = 215;
        int extra_dp = 22;
        if ("landscape".equals(mAppConfig.screenOrientation)) {
            title_margin_top = 115;
            extra_dp = 14;
        }
        RelativeLayout relative = view.findViewById(R.id.tt_game_linearlayout);
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) relative.getLayoutParams();
        titleLayoutParams.setMargins(0, NativeDimenUtil.dip2px(mActivity, title_margin_top), 0, 0);
        LinearLayout linear = view.findViewById(R.id.feture_btns);
        RelativeLayout.LayoutParams buttonsLayoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        buttonsLayoutParams.setMargins(0,  NativeDimenUtil.dip2px(mActivity, extra_dp),
                buttonsLayoutParams.rightMargin, 0);
    }


    /**
     * Only in debug mode: a centered button that starts the game once and then hides itself.
     */
    private void initStartGameView() {
        if (mDebugMode) {
            final Button button = new Button(mActivity);
            button.setText("开始游戏");
            button.setBackgroundResource(R.drawable.minigame_start_game_bg);
            button.setTextColor(Color.parseColor("#FFFFFF"));
            FrameLayout.LayoutParams buttonLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            buttonLP.gravity = Gravity.CENTER;
            mRootLayout.addView(button, buttonLP);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeSmallGame();
                    button.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initDoraGameView() {
        mDoraView = new DoraGameView(mActivity);
        // Index 0 keeps the game surface beneath all overlays added before or after it.
        mRootLayout.addView(mDoraView, 0);
        V8 runtimeContext = ((V8Runtime)AppbrandApplication.getInst().getRuntime()).getV8();
        // The GameLoop runs on the same V8 runtime that initV8 prepared and that executeSmallGame
        // runs the scripts in.
        mDoraView.setPlatform(mDoraPlatform, new GameLoop(runtimeContext, mDoraPlatform));
        if (!mDebugMode) {
            executeSmallGame();
        }
        // Enqueued after executeSmallGame's runnable, so the FPS monitor task is added only after
        // the scripts have run. If no monitor handler exists, it is skipped.
        mDoraPlatform.queue.enqueue(new Runnable() {
            @RequiresApi
            @Override
            public void run() {
                MonitorHandler handler = AppbrandApplicationImpl.getInst().getMonitorHandler();
                if (handler != null) {
                    handler.addTask(new FpsMonitorTask(Choreographer.getInstance()));
                }
            }
        });
    }

    /**
     * Runs on the platform queue. tmg-core.js comes from the cache directory when that file exists
     * and reads back non-null; if the cache directory is null, the file is missing or the read
     * gives null, it comes from the app service directory. The cached copy is decoded with the
     * platform default charset, while the fallback uses utf-8.
     */
    final void executeSmallGame() {
        mDoraPlatform.queue.enqueue(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = AppbrandContext.getInst().getApplicationContext().getCacheDir();
                    String jsContent = "";

                    if (file == null) {
                        jsContent = FileUtil.readString(GlobalData.getAppServiceDir(AppbrandContext.getInst().getApplicationContext()).getAbsolutePath() + "/tmg-core.js", "utf-8");
                    } else {
                        File jsFile = new File(file.getAbsolutePath() + "/tmg-core.js");
                        if (!jsFile.exists()) {
                            jsContent = FileUtil.readString(GlobalData.getAppServiceDir(AppbrandContext.getInst().getApplicationContext()).getAbsolutePath() + "/tmg-core.js", "utf-8");
                        } else {
                            byte[] jsFileBytes = FileUtil.readBytes(jsFile.getAbsolutePath());
                            if (jsFileBytes != null) {
                                jsContent = new String(jsFileBytes);
                            } else {
                                jsContent = FileUtil.readString(GlobalData.getAppServiceDir(AppbrandContext.getInst().getApplicationContext()).getAbsolutePath() + "/tmg-core.js", "utf-8");
                            }
                        }
                    }

                    String gameSourcePath = mAppInstallPath + "/game.js";
                    String gameJsContent = FileUtil.readString(gameSourcePath, "utf-8");
                    // If either script is empty, neither is run, so the core script never executes
                    // without game.js.
                    if (TextUtils.isEmpty(jsContent) || TextUtils.isEmpty(gameJsContent)) {
                        AppBrandLogger.d(TAG, "TTAppbrandGameActivity executeSmallGame return ");
                        return;
                    }
                    ((V8Runtime)AppbrandApplication.getInst().getRuntime()).getV8().executeVoidScript(jsContent, "tt:///tmg-core.js", 0);
                    ((V8Runtime)AppbrandApplication.getInst().getRuntime()).getV8().executeVoidScript(gameJsContent, "tt:///game.js", 0);
                } catch (Throwable thr) {
                    thr.printStackTrace();
                    AppBrandLogger.d(TAG, "TTAppbrandGameActivity executeSmallGame mAppUrl " + Log.getStackTraceString(thr));
                }
            }
        });
    }

    /**
     * A 48 dp input bar is added at the bottom of the root layout, hidden. The root view must be a
     * KeyboardLayout for the cast to succeed. Its listener shows the bar with the reported
     * keyboard height, or hides it when the keyboard closes.
     */
    private void initKeyBoardInputView() {
        mKeyboardInputView = new KeyboardInputView(mActivity);
        FrameLayout.LayoutParams keyboardInputViewLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, NativeDimenUtil.dip2px(mActivity, 48));
        keyboardInputViewLP.gravity = Gravity.BOTTOM;
        mKeyboardInputView.setVisibility(View.GONE);
        mRootLayout.addView(mKeyboardInputView, keyboardInputViewLP);
        ((KeyboardLayout)mRootLayout).setKeyboardLayoutListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isKeyboardShowing, int keyboardHeight) {
                AppBrandLogger.i(TAG, "onKeyboardStateChanged + " + isKeyboardShowing + "," + keyboardHeight);
                if (isKeyboardShowing) {
                    showKeyboardInputView(keyboardHeight);
                } else {
                    hideKeyboardInputView();
                }
            }
        });
        mKeyboardInputView.setVisibility(View.GONE);
    }

    /**
     * The bottom margin is changed only when it differs, which avoids a needless relayout. For
     * example, a keyboard height of 800 sets bottomMargin to 800, placing the bar right above the
     * keyboard; then it takes focus and becomes visible.
     */
    final void showKeyboardInputView(int keyboardHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mKeyboardInputView.getLayoutParams();
        if (layoutParams != null && layoutParams.bottomMargin != keyboardHeight) {
            layoutParams.bottomMargin = keyboardHeight;
            mKeyboardInputView.setLayoutParams(layoutParams);
        }
        mKeyboardInputView.keyboardEdFocus();
        mKeyboardInputView.setVisibility(View.VISIBLE);
    }

    final void hideKeyboardInputView() {
        if (mKeyboardInputView != null) {
            mKeyboardInputView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        if (mDoraView != null) {
            mDoraView.pause();
        }
        // Gives volume keys back to the stream saved in initVars while the game is not in front.
        mActivity.setVolumeControlStream(mDefaultStreamType);
    }

    @Override
    public void onTitleClick(int whichBtn) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the app as opened across processes, flagged as a game, with the loaded config.
        AcrossProcessBridge.onAppbrandOpen(AppbrandApplication.getInst().getAppInfo(), isGame(), mAppConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDoraView != null) {
            mDoraView.resume();
        }
        // While the game is in front, volume keys control music playback. The navigation bar is
        // hidden again, and any leftover input bar is hidden.
        mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        NavBarUtils.hideNavigation(mActivity);
        hideKeyboardInputView();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the game; it sends the whole task to the background, so the game
        // view and runtime stay alive.
        mActivity.moveTaskToBack(true);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Native modules get the result first; the first one that returns true ends handling, and
        // the remaining steps are skipped.
        Map<String, NativeModule> modules = ModeManager.getInst().getModules();
        if (modules != null) {
            for (NativeModule nativeModule : modules.values()) {
                if (nativeModule.onActivityResult(requestCode, resultCode, data)) {
                    return true;
                }
            }
        }

        boolean isHandle = false;
        // A permission settings result carries a map from permission id to granted flag, and each
        // entry is applied. Any other result goes to every registered API handler without stopping
        // early, and the method returns true if at least one handled it.
        if (requestCode == GlobalData.RequestCode.REQUEST_PERMISSION_SETTING && resultCode == GlobalData.ResultCode.RESULT_PERMISSION_SETTING_CHANGE && data != null) {
            Map<Integer, Boolean> permissionMap = (Map<Integer, Boolean>) data.getSerializableExtra("extra_change_permission_map");
            for (Map.Entry<Integer, Boolean> entry : permissionMap.entrySet()) {
                BrandPermissionUtils.setPermission(entry.getKey(), entry.getValue());
            }
            isHandle = true;
        } else {
            List<ApiHandler> apiHandlers = GlobalBox.getInst().getActivityResultApiHandler();
            for (ApiHandler apiHandler : apiHandlers) {
                if (apiHandler.onActivityResult(requestCode, resultCode, data)) {
                    isHandle = true;
                }
            }
        }

        return isHandle;
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    public void onDismiss() {
        // Hides the navigation bar again when this callback fires.
        NavBarUtils.hideNavigation(mActivity);
    }


    /**
     * Splits the start page into path and query. For example, "index?a=1&b=2" gives
     * {"path":"index","query":{"a":"1","b":"2"}}. Without "?", the whole string is the path and
     * the query is {}. An empty start page gives path "". On a repeated key, getQueryParameter
     * keeps only the first value.
     */
    private String getLaunchInfo() {
        String startPage = getStartPage();
        String url = "";
        JSONObject params = new JSONObject();

        if (!TextUtils.isEmpty(startPage)) {
            int markIndex = startPage.indexOf("?");
            if (markIndex != -1) {
                url = startPage.substring(0, markIndex);

                Uri uri = Uri.parse("http://" + startPage);
                if (uri != null) {
                    Set<String> keys = uri.getQueryParameterNames();
                    if (keys != null) {
                        params = new JSONObject();
                        for (String key : keys) {
                            String value = uri.getQueryParameter(key);
                            try {
                                params.put(key, value);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                url = startPage;
            }
        }

        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "startPage " + startPage + " path " + url + " query " + params.toString());
        }

        String launchInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("path", url);
            jsonObject.put("query", params);
            launchInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return launchInfo;
    }

    /**
     * A non-empty start page in mAppInfo wins; otherwise the config's entry path is used, and ""
     * is returned when neither is available.
     */
    private String getStartPage() {
        String defaultUrl = "";
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.startPage)) {
            defaultUrl = mAppInfo.startPage;
        }

        if (mAppConfig != null && TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = mAppConfig.mEntryPath;
        }
        return defaultUrl;
    }

    private void registerListeners() {
        NetUtil.registerListener();
    }

    @Override
    public View getActivityRootView() {
        // Uses the standard content frame as the root view handed to SystemInfoUtil.
        return mActivity.findViewById(android.R.id.content);
    }
}
