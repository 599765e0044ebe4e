/*
 * Starts up a game-focused application in each of its processes. The constructor wires the
 * websocket channel and the invite observer. attachBaseContext reads a launch option flag in the
 * main process, and uses fixed values elsewhere, to choose early init, plugin preloading and a
 * debug override. onCreate then sets up launch-crash monitoring, logging and the mini-app context.
 * The main process goes on to the router, dependency managers, anti-fraud, accounts and tokens,
 * while other processes only run ArticleCustomConfig.init. Nearly every method first asks
 * PatchProxy whether a replacement is registered and, if so, runs it instead of its own body.
 */
package com.ss.android.article.lite;

import android.app.UiModeManager;
import android.content.Context;
import android.support.text.emoji.EmojiCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.article.common.launchcrash.LaunchCrashMonitor;
import com.bytedance.article.common.launchcrash.launchNetUtils;
import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.bytedance.article.common.upload.CallbackRegistry;
import com.bytedance.common.antifraud.AntiFraudManager;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.interfaces.wschannel.WsChannelManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.NamedThreadFactory;
import com.bytedance.common.wschannel.WsReceiverAdapter;
import com.bytedance.dora.DoraPlatform;
import com.bytedance.frameworks.plugin.PluginFramework;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRegistry;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.router.SchemeRouter;
import com.bytedance.ttstat.LaunchStat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.BrowserProvider;
import com.ss.android.account.AccountDependManager;
import com.ss.android.account.token.TokenConfig;
import com.ss.android.account.token.TokenManager;
import com.ss.android.agilelogger.AgileLogger;
import com.ss.android.antifraud.app.AntiFraudInfoProvider;
import com.ss.android.antifraud.AntiFraudSetup;
import com.ss.android.appbrand.GameAppbrandInitializer;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.BaseApplication;
import com.ss.android.article.base.feature.feed.model.aweme.AwemeDataManager;
import com.ss.android.article.base.utils.StartupUtils;
import com.ss.android.article.common.crash.CrashCallBackConstants;
import com.ss.android.article.common.crash.CrashCallbackManager;
import com.ss.android.article.common.depend.DependManager;
import com.ss.android.article.common.helper.ExtraInitHelper;
import com.ss.android.article.common.helper.InitHelper;
import com.ss.android.article.common.helper.SaveuHelper;
import com.ss.android.article.common.module.HostDependManager2;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.common.wschannel.FrontierManager;
import com.ss.android.article.common.wschannel.WsChannelHandler;
import com.ss.android.article.lite.channel.WeixinApiHolder;
import com.ss.android.article.lite.channel.WsMessageReceiver;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.common.util.ProcessUtils;
import com.ss.android.im.chat.emoji.SGBundledEmojiCompatConfig;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.module.verify_applog.AppLogVerifier;
import com.ss.android.newmedia.AppSwitches;
import com.ss.android.newmedia.WeixinApiProvider;
import com.ss.android.newmedia.feedback.FeedbackSubmitEvent;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.newmedia.network.AntiSpamManager;
import com.ss.android.newmedia.plugin.PluginPreloader;
import com.ss.android.newmedia.util.sp.SpFileMigrator;
import com.ss.android.perf.launch.LaunchTracer;
import com.ss.android.report.ReportHelper;
import com.ss.android.saveu.SaveuManager;
import com.ss.android.smallgame.config.SGGameConfig;
import com.ss.android.smallgame.dialog.invite.InviteMessageObserver;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.notify.GameRouteInterceptor;
import com.ss.android.smallgame.notify.NotifyRoute;
import com.ss.android.smallgame.utils.ActivityLifecycleMonitor;
import com.ss.android.smallgame.utils.ActivityTracker;
import com.ss.android.smallgame.utils.LogFileUtils;
import com.tt.miniapphost.AppbrandContext;

import im.quar.autolayout.utils.AutoLayoutHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import ss.android.appbrand.AppbrandUtil;

public class ArticleApplication extends BaseApplication {
    /**
     * Shared by every guarded method in the class; each guard pairs it with its own distinct
     * integer, so a dispatch can target one method without touching the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect5;

    static {
        // Runs when the class is loaded, before the constructor, so the LaunchTracer marks taken
        // in the constructor, attachBaseContext and onCreate all follow a started trace.
        LaunchTracer.start();
    }

    /**
     * Runs before attachBaseContext, so no step here may use the Context. The websocket dependency
     * and the message receiver are registered in every process that creates the application.
     */
    public ArticleApplication() {
        super("instant_games", "1288", "instant_games", 1288);
        LaunchStat.attach(this);
        WsChannelState.setWsDepend(WsChannelHandler.getInstance(this.getAppInfoProvider()));
        WsReceiverAdapter.getInstance().registerCallBack(new WsMessageReceiver());
        this.registerInviteObserver();
        LaunchTracer.mark("new ArticleApplication");
    }

    /**
     * Looks the IM client up through ServiceLocator.getOrLoad; when that yields null, no invite
     * observer is registered in this process and no error is raised.
     */
    private void registerInviteObserver() {
        // PatchProxy.isSupport decides whether accessDispatch takes over the call; in that case
        // the original body in the else branch is skipped entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13239, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13239, new Class[0], Void.TYPE);
        } else {
            IIMClient iIMClient = ServiceLocator.getOrLoad(IIMClient.class);
            if (iIMClient != null) {
                iIMClient.registerObserver(IMsgObserver.class, InviteMessageObserver.getInstance());
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect5, false, 13240, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect5, false, 13240, new Class[]{Context.class}, Void.TYPE);
        } else {
            // The base class must attach first, because getAppSettings below needs a working
            // context to read the stored flag.
            super.attachBaseContext(context);
            if (ProcessUtils.isMainProcess(this)) {
                // The flag defaults to 0 when missing. For example, 0 leaves all three switches
                // false, 1 sets only useEarlyInit, 2 sets useEarlyInit and usePushClassLoaderHack,
                // 3 sets useEarlyInit and debugFlagOverride, and 5 sets only useEarlyInit.
                int launchOptFlag = this.getAppSettings().getInt("tt_lite_launch_opt_flag", 0);
                this.useEarlyInit = launchOptFlag >= 1;
                this.usePushClassLoaderHack = launchOptFlag == 2;
                this.debugFlagOverride = launchOptFlag == 3;
            } else {
                // Non-main processes always take the early-init path and never preload plugins in
                // onAppReady, whatever the stored flag says.
                this.useEarlyInit = true;
                this.usePushClassLoaderHack = false;
                this.debugFlagOverride = false;
            }
            PluginFramework.init(this);
            try {
                // A failure while attaching SaveuHelper is swallowed, so the launch continues
                // without it rather than crashing in attachBaseContext.
                SaveuHelper.attachContext(this);
            }
            catch (Throwable throwable) {}
            // Only the non-early path registers the BrowserProvider creator here.
            // ArticleCustomConfig.init is also called from initServices and from the non-main
            // branch of onCreate.
            if (!this.useEarlyInit) {
                ArticleCustomConfig.init();
                ServiceManager.registerCreator(BrowserProvider.class, new BrowserFactory(this));
            }
            LaunchStat.attach(this);
            LaunchTracer.mark("new ArticleApplication");
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13241, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13241, new Class[0], Void.TYPE);
        } else {
            LaunchTracer.mark("ArticleApp#onCreateStart");
            // initLaunchCrash and the WeixinApiProvider registration run before super.onCreate, so
            // both are already in place while the base class initialises.
            this.initLaunchCrash();
            LaunchStat.onCreateBegin(this);
            ServiceRegistry.register(WeixinApiProvider.class, new WeixinApiHolder());
            super.onCreate();
            // Logging is configured after super.onCreate and before the mini-app context, so later
            // main-process steps log through the chosen Logger level and callback.
            this.initLogging();
            // Runs in every process; the process name and the main-process flag are passed so the
            // mini-app layer can set itself up per process.
            AppbrandContext.init(this, ProcessUtils.getCurProcessName(this), ProcessUtils.isMainProcess(this), GameAppbrandInitializer.getInstance(this));
            AppbrandUtil.updateBlackDevices(this);
            AppbrandUtil.getJsSdkInfo(this, AppContext.getInstance().getJsSdkSettings());
            if (ProcessUtils.isMainProcess(this)) {
                this.initSchemeRouter();
                try {
                    // Class.forName loads the named class and runs its static initializer; if the
                    // class cannot be found or fails, the exception is ignored and startup
                    // continues.
                    Class.forName("com.ss.android.article.base.utils.messageBus.customConfig.RegisterCustomTaskStatic");
                }
                catch (Exception exception) {
                }
                LaunchStat.setInfoProvider(this, new VersionInfoProvider(this));
                LaunchStat.onMainInit(this);
                AppContextHolder appContextHolder = new AppContextHolder(this);
                DependManager.getInstance().init(this, appContextHolder);
                // Replace AutoLayoutHelper's private default view creator.
                try {
                    // The target of set is null because the field is static. Any failure, such as
                    // a missing field or refused access, is only printed, and the helper keeps its
                    // own default creator.
                    Field declaredField = AutoLayoutHelper.class.getDeclaredField("mDefaultViewCreator");
                    declaredField.setAccessible(true);
                    declaredField.set(null, ArticleViewCreator.instance);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                ((UiModeManager)this.getSystemService(Context.UI_MODE_SERVICE)).setNightMode(UiModeManager.MODE_NIGHT_NO);
                if (this.useEarlyInit) {
                    // On the early-init path the main thread blocks until initLatch is released,
                    // then schedules the delayed startup task before the rest of onCreate runs.
                    this.waitAsyncLock();
                    LaunchTracer.mark("ArticleApp#waitAsyncLock");
                    this.prepareDelayInit();
                    LaunchTracer.mark("ArticleApp#prepareDelayInit");
                    if (this.useEarlyInit && this.getAppSettings() != null) {
                        // An optional delay in milliseconds read from settings: for example 500
                        // puts the main thread to sleep for half a second, while 0 or a missing
                        // key causes no delay.
                        long l = this.getAppSettings().getLong("tt_launch_delay_time", 0L);
                        if (l > 0L) {
                            try {
                                Logger.log("ArticleApplication", "Delay launch.");
                                Thread.sleep(l);
                            }
                            catch (Throwable throwable) {
                                // A failed or interrupted sleep is only logged, and onCreate
                                // carries on with the remaining steps.
                                Logger.log("ArticleApplication", "Failed to sleep main thread.", throwable);
                            }
                        }
                    }
                }
                // Anti-fraud setup comes after the early-init wait, so it runs once the
                // asynchronous work guarded by initLatch has finished.
                this.initAntiFraud();
                InitHelper.init();
                HostDependManager2.getInstance().init(this.getApplicationContext());
                // AwemeDataManager gets its own cached thread pool with named threads, so its
                // background work does not share the main thread.
                AwemeDataManager.Config config = new AwemeDataManager.Config().setExecutor(Executors.newCachedThreadPool(new NamedThreadFactory("application background threads", true)));
                AwemeDataManager.getInstance().init(config);
                // The app-log verifier is set up only when Logger reports debug, using the app id
                // from getAppConfig.
                if (Logger.isDebug()) {
                    AppLogVerifier.getInstance().init(this, this.getAppConfig().getAppId(), "");
                }
                StartupUtils.record(10001);
                LaunchStat.onCreateFinish(this);
                LaunchTracer.mark("ArticleApp#onCreateEnd");
                // Both lifecycle callbacks are registered after onCreateFinish, so activity
                // tracking starts only once the main launch statistics are closed.
                this.registerActivityLifecycleCallbacks(new ActivityTracker());
                this.registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
                FriendManager.getInstance().init(this);
                this.initFatalErrorHandler();
                AccountDependManager.setDepend(new AppNetworkConfig());
                // Restores a cached game login ("cacheLoginState") and tells the listeners.
                com.ss.android.game.account.model.GameAccountManager.getInstance().init(this);
                // The heartbeat interval is 600000 ms, which is ten minutes, but the config is
                // disabled and TokenManager.stop is called right after init, so no beat is started
                // here.
                TokenConfig tokenConfig = new TokenConfig().setBeatInterval(600000L).setEnabled(false).setSchedule(TokenEventListener.instance);
                TokenManager.init(this.getAppContext(), tokenConfig);
                TokenManager.stop();
                // EmojiCompat is given a bundled config, so emoji support is set up from data
                // packaged with the app.
                EmojiCompat.init(new SGBundledEmojiCompatConfig());
                ReportHelper.loadReportList();
            } else {
                // Non-main processes run only the custom config init and skip all the main-process
                // services above.
                ArticleCustomConfig.init();
                LaunchTracer.mark("ArticleApp#ArticleCustomConfig.init()");
            }
        }
    }

    static final View createDefaultView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public void initSaveu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13242, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13242, new Class[0], Void.TYPE);
        } else {
            Logger.log("ArticleApplication", "SaveuHelper.init on mReleaseBuild=" + this.releaseBuild + ", mUpdateVersionCode=" + this.updateVersionCode + ", mChannel=" + this.channel);
            CrashCallbackManager.getInstance().register(CrashCallBackConstants.CrashType.JAVA_CRASH, CrashReportHandler.instance);
            CrashCallbackManager.getInstance().register(CrashCallBackConstants.CrashType.ANR, CrashLogHandler.instance);
            SaveuHelper.init(this.updateVersionCode, this.channel, 10, this.releaseBuild);
        }
    }

    static final void onJavaCrash(String message) {
        // Java crashes and ANRs lead to the same SaveuManager.onCrash call on the static app
        // context; the message text is not used.
        SaveuManager.getInstance(sAppContext).onCrash();
    }

    static final void onAnrCrash(String message) {
        SaveuManager.getInstance(sAppContext).onCrash();
    }

    @Override
    public void startSaveu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13243, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13243, new Class[0], Void.TYPE);
        } else {
            // Only starts the helper; it relies on SaveuHelper.init having run in initSaveu.
            SaveuHelper.start();
        }
    }

    @Override
    public void initExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13244, new Class[0], Void.TYPE);
        } else {
            // Reached through initLazyModules, the last step of deferred setup.
            ExtraInitHelper.init();
        }
    }

    @Override
    public void cleanUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13245, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13245, new Class[0], Void.TYPE);
        } else {
            // The base class cleans up first, and then the host dependency manager is cleared.
            super.cleanUp();
            HostDependManager2.getInstance().clear();
        }
    }

    public AppSwitches getAppConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13246, new Class[0], AppSwitches.class)) {
            return (AppSwitches)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13246, new Class[0], AppSwitches.class);
        }
        // Returns the AppSwitches singleton; onCreate reads the app id from it for the app-log
        // verifier.
        return AppSwitches.getInstance();
    }

    @Override
    public boolean isDebugMode() {
        // Because this is always false, initLogging always applies the configured level, and the
        // config's alog switch alone decides whether logging callbacks are installed.
        return false;
    }

    @Override
    public void initServices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13247, new Class[0], Void.TYPE);
        } else {
            AppInitTimer.mark("ArticleApp#XXDepend");
            // Custom config is set before super.initServices, and the websocket injection and
            // frontier start come after it, once the base services exist.
            ArticleCustomConfig.init();
            AppInitTimer.mark("ArticleApp#ArticleCustomConfig.init()");
            super.initServices();
            WsChannelManager.getInstance().wschannelInject();
            FrontierManager.getInstance().initFrontier();
            this.initLocationAsync();
            AppInitTimer.mark("ArticleApp#registerServices");
            AppInitTimer.mark("ArticleApp#AutoLayoutConfig.init");
            SpFileMigrator.migrate();
            AppInitTimer.mark("ArticleApp#migrateSpFiles");
            try {
                // A failure here is logged and does not stop the remaining service setup.
                MessageManager.handleAllowSettingsNotifyEnable(this.getApplicationContext());
            }
            catch (Exception exception) {
                Logger.log("ArticleApplication", "Failed to handleAllowSettingsNotifyEnable", exception);
            }
            AppInitTimer.mark("ArticleApp#handleAllowSettingsNotifyEnable");
            // Base app settings are applied before the dialog and permission setup that follows.
            this.applyBaseAppSettings();
            AppInitTimer.mark("ArticleApp#setConfirmPush");
            this.initDialogAndPermission();
            AppInitTimer.mark("ArticleApp#setAnimationStyle");
        }
    }

    /**
     * Runs in every process right after app log is configured: crash callbacks are set up first.
     */
    @Override
    public void initEarlyModules() {
        // Delegates to initSaveu, so the crash callbacks and SaveuHelper.init come first among the
        // modules.
        this.initSaveu();
    }

    /**
     * Core setup of the main process: services, frontier, location and the dialog hooks.
     */
    @Override
    public void initCore() {
        // Other processes skip initServices entirely, including websocket injection, frontier,
        // location and preference migration.
        if (ProcessUtils.isMainProcess(this)) {
            this.initServices();
        }
    }

    /**
     * Last step of the deferred (early-init) setup.
     */
    @Override
    public void initLazyModules() {
        // Delegates to initExtras, so ExtraInitHelper.init is the last deferred step.
        this.initExtras();
    }

    /**
     * On the early-init path the extras come from initLazyModules and onAppReady from the
     * DelayedTask of prepareDelayInit; only the main process signals app ready.
     */
    @Override
    protected boolean shouldSignalAppReady() {
        // For example, the main process with flag 0 returns true; flag 1, 2 or 3 returns false; a
        // non-main process always returns false, because there useEarlyInit is forced to true.
        return !this.useEarlyInit && ProcessUtils.isMainProcess(this);
    }

    private void waitAsyncLock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13248, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13248, new Class[0], Void.TYPE);
        } else if (this.initLatch != null) {
            try {
                this.initLatch.await();
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }

    private void prepareDelayInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13249, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13249, new Class[0], Void.TYPE);
        } else {
            // The StartupTask is wrapped in a DelayedTask and scheduled, which leads to onAppReady
            // on the early-init path.
            new DelayedTask(new StartupTask(this)).schedule();
        }
    }

    @Override
    public void onAppReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13250, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13250, new Class[0], Void.TYPE);
        } else {
            // The base class handles app ready first, then the kill receiver is registered;
            // plugins are preloaded only when the launch flag was 2.
            super.onAppReady();
            this.registerKillReceiver();
            if (this.usePushClassLoaderHack) {
                PluginPreloader.preload(this, ProcessType.MAIN, this, new boolean[]{false});
            }
        }
    }

    private void initLaunchCrash() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13251, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13251, new Class[0], Void.TYPE);
        } else if (ProcessUtils.isMainProcess(this)) {
            launchNetUtils.setInterceptor(new NetworkRequestHandler(this));
            LaunchCrashMonitor.init(this, new LaunchCrashInfoProvider(this));
        }
    }

    final String processAntiSpam(String value, byte[] data) {
        // Delegates to the AntiSpamManager for this context, with the boolean argument fixed to
        // true and the byte array passed as the only extra argument.
        return AntiSpamManager.getInstance(this).process(value, true, new Object[]{data});
    }

    private void initAntiFraud() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13252, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13252, new Class[0], Void.TYPE);
        } else {
            // AntiFraudSetup.init runs before the manager receives its info provider.
            AntiFraudSetup.init();
            AntiFraudManager.setDepend(AntiFraudInfoProvider.getInstance());
            AntiFraudManager.setDebugMode(true);
        }
    }

    private void initSchemeRouter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13253, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13253, new Class[0], Void.TYPE);
        } else {
            // The router must be initialised before routes are added. The bt.notify host under the
            // snssdk1288 scheme maps to NotifyRoute, and GameRouteInterceptor is registered for
            // routing.
            SchemeRouter.init(this);
            SchemeRouter.forScheme("snssdk1288").register("bt.notify", NotifyRoute.class);
            SchemeRouter.register(new GameRouteInterceptor());
        }
    }

    private void initFatalErrorHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13254, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13254, new Class[0], Void.TYPE);
        } else {
            // Fatal errors from DoraPlatform go to FatalErrorReporter.instance.
            DoraPlatform.setFatalErrorHandler(FatalErrorReporter.instance);
        }
    }

    static final void reportDoraFatalError(String message) {
        // A null or empty message is dropped without any report.
        if (!StringUtils.isEmpty(message)) {
            try {
                JSONObject object = new JSONObject();
                object.put("msg", message);
                // If building the JSON fails, the monitor log is skipped, but
                // ExceptionReporter.report still runs with the raw message.
                MonitorReporter.logService("dora_exception", 0, object);
            }
            catch (JSONException exception) {}
            ExceptionReporter.report(message);
        }
    }

    private void initLogging() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, 13257, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, 13257, new Class[0], Void.TYPE);
        } else if (ProcessUtils.isMainProcess(this)) {
            int alogLevel = SGGameConfig.load().getAlogLevel();
            if (!this.isDebugMode()) {
                Logger.setLevel(alogLevel);
            }
            // For example, an alog enable value of 0 clears the Logger callback and skips the
            // MessageBus registration, so onSubmitSent never fires. Any other value installs the
            // agile logger, the callback and the small_game upload adapter.
            if (SGGameConfig.load().getAlogEnable() == 0 && !this.isDebugMode()) {
                Logger.setCallback(null);
            } else {
                AgileLogger.init(this.getApplicationContext());
                Logger.setCallback(new LoggerAdapter(this));
                CallbackRegistry.register("small_game", new LogUploadAdapter(this));
                MessageBus.register(this);
            }
        }
    }

    @Subscriber
    public void onSubmitSent(FeedbackSubmitEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect5, false, 13258, new Class[]{FeedbackSubmitEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect5, false, 13258, new Class[]{FeedbackSubmitEvent.class}, Void.TYPE);
            return;
        }
        LogFileUtils.uploadLog();
    }
}
