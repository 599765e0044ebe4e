/*
 * Base Android application that runs the startup sequence for every process of the app and decides
 * by process name how much of it to run. onCreate reads version, channel and device data first,
 * then sets up networking, event logging and push, and runs the subclass hooks initEarlyModules
 * and initCore. Helper processes stop early. The main process either hands most setup to a small
 * thread pool (startAsyncLoad, with initAppDeferred as the deferred path) or runs initCoreModules,
 * plugin install, injectors and location setup inline. Static flags such as useEarlyInit,
 * usePushClassLoaderHack, appLogEnabled and killAppRequested steer these branches. The fields
 * filled once by loadVersionInfo are then served by the many getters to logging and monitoring.
 */
package com.ss.android.newmedia;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.common.monitor.AppInfoProvider;
import com.bytedance.article.common.monitor.MonitorConfigManager;
import com.bytedance.article.common.monitor.MonitorHeaderInfoUtil;
import com.bytedance.article.common.monitor.MonitorProxy;
import com.bytedance.article.common.network.NetworkClientImpl;
import com.bytedance.article.adapter.AliPayManager;
import com.bytedance.article.adapter.CommodityBCManager;
import com.bytedance.article.adapter.CommodityJDManager;
import com.bytedance.article.adapter.DexPartyManager;
import com.bytedance.article.adapter.GsonManager;
import com.bytedance.article.adapter.HttpResponseCacheManager;
import com.bytedance.article.adapter.KeplerAdManager;
import com.bytedance.article.adapter.RenderScriptManager;
import com.bytedance.common.plugin.faces.LiteConstants;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.framework.util.PluginUtil;
import com.bytedance.common.plugin.interfaces.pushmanager.HttpMonitorServerWorker;
import com.bytedance.common.plugin.interfaces.pushmanager.IMessageContext;
import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.bytedance.common.plugin.interfaces.pushmanager.classhandle.PushClassLoader;
import com.bytedance.common.plugin.interfaces.pushmanager.classhandle.PushClassTest;
import com.bytedance.common.plugin.interfaces.pushmanager.client.OpenUrlReceiverUtil;
import com.bytedance.common.plugin.interfaces.pushmanager.client.SsPushManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.manifest.ManifestUtils;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.NetworkInfoUtils;
import com.bytedance.ttstat.StartupStats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.ss.android.HostService;
import com.ss.android.account.AccountSyncHelper;
import com.ss.android.account.SpipeData;
import com.ss.android.account.SpipeSettings;
import com.ss.android.account.model.SpipeCore;
import com.ss.android.ad.AdManager;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.app.permission.PermissionsHelper;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.AppLogHooks;
import com.ss.android.common.applog.AppLogParamsProvider;
import com.ss.android.common.config.SettingsUtility;
import com.ss.android.common.dialog.AlertDialogHelper;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.monitor.MonitorSetup;
import com.ss.android.common.util.AppMetaConfig;
import com.ss.android.common.util.AppUtils;
import com.ss.android.common.util.DeviceUtils;
import com.ss.android.frontier.FrontierListener;
import com.ss.android.image.ImageConfig;
import com.ss.android.monitor.impl.MonitorDependImpl;
import com.ss.android.network.NetworkHooks;
import com.ss.android.newmedia.app.ActivityThreadHacker;
import com.ss.android.newmedia.app.AppDependency;
import com.ss.android.newmedia.download.common.AdDownloadReceiver;
import com.ss.android.newmedia.download.common.DownloadDependencyProvider;
import com.ss.android.newmedia.feedback.FeedbackHelper;
import com.ss.android.newmedia.inject.ComponentInjector;
import com.ss.android.newmedia.inject.DependInjector;
import com.ss.android.newmedia.inject.ImageInjector;
import com.ss.android.newmedia.inject.ModuleInjector;
import com.ss.android.newmedia.inject.SdkInjector;
import com.ss.android.newmedia.inject.ServiceInjector;
import com.ss.android.newmedia.message.MessageDependImpl;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.newmedia.network.AntiSpamManager;
import com.ss.android.newmedia.network.NetworkDepend;
import com.ss.android.article.base.app.AppData;
import com.ss.android.newmedia.network.NetworkMonitorHelper;
import com.ss.android.newmedia.network.plugin.NetworkPluginInitializer;
import com.ss.android.newmedia.plugin.PluginDependFactory;
import com.ss.android.newmedia.plugin.PluginDependHolder;
import com.ss.android.newmedia.plugin.PluginManager;
import com.ss.android.newmedia.splash.SplashAdHelper;
import com.ss.android.newmedia.util.AppInitHelper;
import com.ss.android.push.DefaultReceiver;
import com.ss.android.push.DefaultService;
import com.ss.android.push.IInstallPluginCallback;
import com.ss.android.stats.StatsHelper;
import com.ss.android.trace.TimeTracer;
import com.ss.android.update.UpdateHelper;

import java.io.File;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply isDebugMode, initCore, initEarlyModules and initLazyModules. The implemented
 * interfaces let library code call back into the application for app and version info, init and
 * plugin-install events, open-url requests from the push side, and network info.
 */
public abstract class NewMediaApplication extends AppContext implements
		AppInfoProvider,
    AppHooks.InitHook, HttpMonitorServerWorker,
    IMessageContext, AppLogHooks.Callback, PluginManager.Callback, IInstallPluginCallback {

  /**
   * Shared by the PatchProxy guards of the instance and static methods below. A guard that finds a
   * patch hands the call to it, and the method body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Static, so one value per process. loadDeviceId fills it from TelephonyManager, and
   * loadVersionInfo turns a null result into an empty string, so getAppDeviceId returns non-null
   * after onCreate's version step.
   */
  protected static String deviceId;
  /**
   * Read in onCreate to pick between the background startup path and the inline one. initAdModule
   * also reads it to decide whether to start location setup, so it must be set before the
   * application is created to take effect.
   */
  public static boolean useEarlyInit = true;
  /**
   * Only consulted in the early-init main-process branch of onCreate. When true, that branch swaps
   * the class loader instead of running initCoreModules and the main plugin install.
   */
  public static boolean usePushClassLoaderHack = false;
  public static boolean debugFlagOverride = false;
  protected final String appName;
  protected final String appId;
  protected final String appKey;
  protected final int aid;
  /**
   * Stays "local" unless the app meta config supplies a non-empty "meta_umeng_channel" value in
   * loadVersionInfo.
   */
  protected String channel = "local";
  /**
   * Channel as reported to AppLog, stats and monitoring. It equals channel, plus an "_<sub>"
   * suffix for the "2345" channel when the APK carries a valid sub-channel entry. It is null only
   * before loadVersionInfo runs, which is why getTweakedChannel falls back to channel.
   */
  protected String tweakedChannel = null;
  /**
   * -1 marks "not loaded". loadVersionInfo replaces -1 or 0 with the package version code, or with
   * 1 when package info could not be read.
   */
  protected int versionCode = -1;
  /**
   * Stays -1 when the UPDATE_VERSION_CODE manifest entry is missing or unreadable. It also feeds
   * the derived package version in loadVersionInfo.
   */
  protected int updateVersionCode = -1;
  /**
   * Starts as the installed package's versionCode. loadVersionInfo may raise it to
   * updateVersionCode / 10 when that is larger.
   */
  protected int packageVersionCode = -1;
  protected String packageVersionName = "";
  /**
   * Gates the first-enter bookkeeping, the game id lookup and the AppLog callback at the end of
   * main-process onCreate. Helper processes never reach that block.
   */
  boolean shouldInitExtras = true;
  int firstEnter;
  int gameId;
  protected String versionName;
  /**
   * Built in the constructor, so it is bound to the looper of the thread that creates the
   * application. KillAppReceiver and handleOpenUrl post their runnables through it.
   */
  protected final Handler mainHandler = new Handler();

  /**
   * Created only by startAsyncLoad, so it stays null in helper processes.
   */
  private ThreadPoolExecutor asyncExecutor;
  /**
   * Volatile so the double-checked lazy load in getAppSettings publishes a fully built
   * SharedPreferences object to other threads.
   */
  private volatile SharedPreferences appSettings;
  /**
   * Narrows the shared AsyncTask pool to 3 core and 5 maximum threads for this process. Any
   * exception from the resize is printed and ignored, so startup continues with the platform's
   * sizes.
   */
  void tuneAsyncTaskPool() {
    // When PatchProxy reports a patch for this method, the patched code runs and the body below is
    // skipped. The same guard opens most methods in this class.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18687, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18687, new Class[0], Void.TYPE);
      return;
    }
   
    try {
    	// The public field is typed Executor. The pool is resized only when the instance really is
    	// a ThreadPoolExecutor; otherwise nothing changes.
    	Executor threadPoolExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
      if (threadPoolExecutor instanceof ThreadPoolExecutor) {
        ThreadPoolExecutor tpe = (ThreadPoolExecutor)threadPoolExecutor;
        // The core size is set before the maximum. The catch keeps a rejected size from stopping
        // onCreate.
        tpe.setCorePoolSize(3);
        tpe.setMaximumPoolSize(5);
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * Written only through setLaunchFlags. KillAppReceiver reads it when a broadcast arrives, so a
   * later change still takes effect.
   */
  static boolean killAppRequested = false;
  /**
   * When false, applyBaseAppSettings marks logging disabled in BaseAppData.
   */
  public static boolean appLogEnabled = true;

  /**
   * Created with a count of one in startAsyncLoad, just before the background tasks are submitted.
   * It stays null in every other process and in the inline path.
   */
  protected CountDownLatch initLatch;
  protected TimeTracer launchTracer = TimeTracer.create();
  /**
   * Marks the steps of initAppDeferred. onCreate marks its steps on the shared static
   * TimeTracer.sLaunchTracer instead.
   */
  protected TimeTracer timeTracer = TimeTracer.create();

  /**
   * Passes aid 0 to the full constructor.
   */
  public NewMediaApplication(String appName, String appId, String appKey) {
    this(appName, appId, appKey, 0);
  }

  /**
   * Runs before onCreate. Only stores the identifiers and installs the plugin dependency, so
   * nothing here may rely on version or channel data, which loadVersionInfo loads later.
   */
  public NewMediaApplication(String appName, String appId, String appKey, int aid) {
    StartupStats.onAppConstruct(this);
    this.appName = appName;
    this.appId = appId;
    this.appKey = appKey;
    this.aid = aid;
    try {
      TimeTracer.sLaunchTracer.mark("NewMediaApp#Constructor#Depend#Before");
      // Installed during construction, before onCreate reaches any plugin install. A failure is
      // only printed, so the application object is still built.
      PluginDependHolder.setDepend(PluginDependFactory.create(this));
      TimeTracer.sLaunchTracer.mark("NewMediaApp#Constructor#Depend#After");
    } catch (Throwable e) {
      e.printStackTrace();
    }  
  }

  /**
   * Single entry point of the startup sequence. Each step is marked on the launch tracer, and the
   * order matters because later steps read fields and singletons set by earlier ones.
   */
  @Override
  public void onCreate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18688, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18688, new Class[0], Void.TYPE);
      return;
    }
    TimeTracer.sLaunchTracer.mark("NewMediaApp#onCreate");
    // Sets the push process suffix first, ahead of the process checks that follow.
    AppUtils.setPushProcessName(":pushservice");
    tuneAsyncTaskPool();
    
    StartupStats.onAppCreateStart(this);
    // Both values are computed once here and reused by every branch below.
    final boolean isMainProcess = AppUtils.isMainProcess(this);
    final String processName = AppUtils.getCurProcessName(getApplicationContext());
    // Push setup runs in every process, before the process-type branch, so helper processes also
    // get the message dependency and the push manager.
    initPushService();
    // The main process and helper processes whose names end in ":pushservice", ":push", ":remote",
    // ":ad" or ":ws" load the app modules through setupProcess. Any other process skips that step.
    // Both calls run initAppModules in the shown body.
    if (isMainProcess) {
      setupProcess(false);
    } else {
      if (processName.endsWith(":pushservice") || processName.endsWith(":push")
          || processName.endsWith(":remote") || processName.endsWith(":ad") || processName.endsWith(":ws")) {
        setupProcess(true);
      } 
    }
    // Stores this instance in the inherited static field before super.onCreate and the init calls
    // that follow.
    sInstance = this;

    // In early-init mode the log level is raised before anything else logs. Otherwise the kill
    // receiver is registered here and the log level is set only after initCore.
    if (useEarlyInit) {
      initLogLevel();
    } else {
      registerKillReceiver();
    }
    
    TimeTracer.sLaunchTracer.mark("NewMediaApp#superOnCreateStart");
    StartupStats.onSuperCreateStart(this, isMainProcess);
    super.onCreate();
    TimeTracer.sLaunchTracer.mark("NewMediaApp#superOnCreateEnd");
    StartupStats.onSuperCreateEnd(this, isMainProcess);
    
    // Turns off HTTP keep-alive for URL connections in this whole process.
    System.setProperty("http.keepAlive", "false");
    
    if (Logger.debug()) {
      Logger.d("Process", " pid = " + String.valueOf(android.os.Process.myPid()) + " " + processName);
    }
    // Must precede initTtnet and configAppLog. configAppLog passes tweakedChannel to AppLog, and
    // helper processes get their user agent, built from versionName, inside this call.
    this.loadVersionInfo();
    TimeTracer.sLaunchTracer.mark("NewMediaApp#initDeviceIdAndVersionInfo");
    
    SpipeData.init(this);
    TimeTracer.sLaunchTracer.mark("NewMediaApp#SpipeData.init");
    // Runs in every process. The deferred main-process path calls initTtnet a second time.
    this.initTtnet();
    TimeTracer.sLaunchTracer.mark("NewMediaApp#initTtnet");
    // The appId passed to the constructor is handed to SpipeCore before event logging is
    // configured.
    SpipeCore.setAppId(appId);
    this.configAppLog();
    // The subclass hooks run in every process, initEarlyModules first, then initCore.
    initEarlyModules();
    initCore();
    if (!useEarlyInit) {
    	initLogLevel();
    }
    TimeTracer.sLaunchTracer.mark("NewMediaApp#configAppLog");
    // Both branches start the background loader, and only in the main process.
    if (useEarlyInit) {
      if (isMainProcess) {
        this.startAsyncLoad();
      }
    } else {
      if (isMainProcess) {
        this.startAsyncLoad();
      }
    }
    TimeTracer.sLaunchTracer.mark("NewMediaApp#asyncInitInMainProcess");
    // Non-main processes that PluginUtil treats as work processes install WORK-type plugins with
    // this application as callback. The main process installs its plugins further down.
    if (!isMainProcess && PluginUtil.isWorkProcess(processName)) {
    		PluginManager.installPlugins(this, ProcessType.WORK, this);
    }
    TimeTracer.sLaunchTracer.mark("NewMediaApp#installPlugins");
    // Every process reaches this point, whatever its type.
    ActivityThreadHacker.tryHack();
    TimeTracer.sLaunchTracer.mark("NewMediaApp#tryHackActivityThreadH");
    // The message process only wires up account sync and registers this application as the AppLog
    // hooks callback. It skips all main-process setup.
    if (AppUtils.isMessageProcess(this)) {
      if (Logger.debug()) {
        Logger.d("MessageProcess", processName + " start");
      }
      AccountSyncHelper.initInMessageProcess(this);
      AppLogHooks.registerCallback(this);
    } else {
      TimeTracer.sLaunchTracer.mark("NewMediaApp#isMessageProcess");
      // Remaining helper processes end their setup here.
      if (!isMainProcess) {
        if (Logger.debug()) {
          Logger.d("Process", processName + " no need to init");
        }
      } else {
        // Lets the monitor headers pull app and version info from this instance's getters.
        MonitorHeaderInfoUtil.setInfoProvider(this);
        TimeTracer.sLaunchTracer.mark("NewMediaApp#setiMonitorHeaderInfo");
        TimeTracer.sLaunchTracer.mark("NewMediaApp#SpipeCore");

        // Early-init path: most setup runs later on the pool started by startAsyncLoad. Here only
        // the core modules and main plugins (or the class-loader swap) and the message config load
        // run on the main thread.
        if (useEarlyInit) {
          if (!usePushClassLoaderHack) {
            initCoreModules();
            PluginManager.installPlugins(this, ProcessType.MAIN, this);
          } else {
            PushClassLoader.hackClassLoader(getContext());
          }
          MessageManager.getInstance().loadConfig();

          TimeTracer.sLaunchTracer.mark("NewMediaApp#onLogConfigUpdate");
        } else {
          // Inline path: everything runs in this order on the main thread before onCreate returns.
          initCoreModules();
          PluginManager.installPlugins(this, ProcessType.MAIN, this);

          // Any exception from creating or initializing the message manager is swallowed, so
          // startup goes on without it.
          try {
            MessageManager.getInstance();
            MessageManager.initMessage(getApplicationContext());
          } catch (Exception e) {
          }

          initMonitorLib();

          initThirdPartyLibs();
          initDialogAndPermission();

          // The preference defaults to 1 when missing or unreadable. Only an explicit 0
          // initializes location synchronously; any other value moves it to its own thread.
          int gaodeOption = 0;
          try {
            gaodeOption = this.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getInt("location_gaode_asynchronous_switch", 1);
          } catch (Throwable e) {
          }
          if (gaodeOption == 0) {
            LocationHelper.init(this);
          } else {
            (new GaodeInitThread(this)).start();
          }

          // Adjusts the BaseAppData flags before the AsyncInitThread starts, so that thread sees
          // them.
          applyBaseAppSettings();
          (new AsyncInitThread(this, "Application-AsyncInit")).start();
          MessageManager.getInstance().loadConfig();

          // A throw from any injector skips the injectors after it and is swallowed. ImageInjector
          // runs again here after initAppModules already ran it.
          try {
            ModuleInjector.inject();
            ImageInjector.inject();
            ServiceInjector.inject();
            DependInjector.inject();
            ComponentInjector.inject();
          } catch (Throwable e) {
          }
          SplashAdHelper.initSplashAd(getApplicationContext());
          AccountSyncHelper.initInMainProcess(this);
        }


        // The old flag is read before 1 is written, so firstEnter holds the previous launch's
        // value. It is 0 on the first launch and 1 on every launch after it.
        if (shouldInitExtras) {
          loadFirstEnter();
          loadGameId();
          registerAppLogCallback();
          saveFirstEnter(1);   
        }
        StartupStats.onAppCreateEnd(this);
        
        TimeTracer.sLaunchTracer.mark("NewMediaApp#onCreateEnd");
      }
    }
  }

  /**
   * Installs this application's dialog and permission hooks into the shared helpers. Both the
   * inline path and initAppDeferred call it.
   */
  protected void initDialogAndPermission() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18689, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18689, new Class[0], Void.TYPE);
      return;
    }
    AlertDialogHelper.setDialogHook(new DialogHookImpl(this));
    PermissionsHelper.setPermissionHook(new PermissionHookImpl(this));
  }

  /**
   * If the config is enabled but was never initialized, it is switched off. If app logging was
   * turned off through setLaunchFlags, logging is disabled in BaseAppData. Exceptions from either
   * step are ignored.
   */
  public void applyBaseAppSettings() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18690, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18690, new Class[0], Void.TYPE);
      return;
    }
   
    try {
      if (!BaseAppData.isConfigInited(this.getApplicationContext()) && BaseAppData.isConfigEnabled(this.getApplicationContext())) {
        BaseAppData.setConfigEnabled(this.getApplicationContext(), false);
      }
      
      if (!appLogEnabled) {
        BaseAppData.setLogDisabled(this.getApplicationContext(), true);
      }
    } catch (Exception ex) {
    }    
  }

  /**
   * Same switch as in the inline path of onCreate. A stored 0 runs LocationHelper.init on the
   * caller's thread; the default 1 or any other value starts a LocationInitThread. initAdModule
   * calls it only in early-init mode.
   */
  protected void initLocationAsync() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18691, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18691, new Class[0], Void.TYPE);
      return;
    }
    TimeTracer.sLaunchTracer.mark("NewMediaApp#initGaode#Start");
    int gaodeOption = 0;    
    try {
      gaodeOption = this.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getInt("location_gaode_asynchronous_switch", 1);
    } catch (Throwable e) {
    }
    if (gaodeOption == 0) {
    	LocationHelper.init(this);
    } else {
      (new LocationInitThread(this)).start();
    }
    TimeTracer.sLaunchTracer.mark("NewMediaApp#initGaode#End");    
  }

  /**
   * Builds a fixed-size pool, because core and maximum are the same. Example: 8 cores give 3
   * threads and 2 cores give 2 threads. Either size runs both submitted tasks at once.
   */
  private void startAsyncLoad() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18692, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18692, new Class[0], Void.TYPE);
      return;
    }    
    boolean asyncLoadRes = Runtime.getRuntime().availableProcessors() >= 4;
    int poolSize = asyncLoadRes? 3 : 2;
    
    // The unbounded LinkedBlockingQueue means submits never block or get rejected; extra tasks
    // wait for a free thread.
    this.asyncExecutor = new ThreadPoolExecutor(
        poolSize,
        poolSize,
        5,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        new AsyncLoadThreadFactory(this));
    // With core-thread timeout allowed, all threads die after 5 idle seconds, so the pool holds no
    // threads once startup work is done.
    this.asyncExecutor.allowCoreThreadTimeOut(true);
    // Created before either task is submitted, so it exists by the time they run.
    this.initLatch = new CountDownLatch(1);
    
    // Prepared on this thread before the load task that follows is queued.
    AsyncResLoader.prepare();
    this.asyncExecutor.submit(new AsyncLoadTask(this));
    this.asyncExecutor.submit(new AsyncInitTask(this));
    
    Logger.i("AsyncLoad", "asyncLoadRes = " + asyncLoadRes);
  }

  /**
   * Deferred form of the inline setup in onCreate. It runs networking, core modules, AppConfig,
   * monitoring, third-party hooks, dialogs, location, injectors and the splash ad in that order,
   * then the subclass's initLazyModules last.
   */
  public void initAppDeferred() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18693, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18693, new Class[0], Void.TYPE);
      return;
    }
    // Runs initTtnet again after onCreate's own call.
    this.initTtnet();
    this.initCoreModules();
    timeTracer.mark("NewMediaApp#initSettingObserver");
    
    AppConfig.getInstance(this);
    timeTracer.mark("NewMediaApp#AppConfig.getInstance");
    
    this.initMonitorLib();
    timeTracer.mark("NewMediaApp#initThirdLib");
    
    this.initThirdPartyLibs();
    this.initDialogAndPermission();
    
    timeTracer.mark("NewMediaApp#initDownload");
    // Sets the location callback and starts LocationHelper with the application context.
    this.initConnectivity();
    
    timeTracer.mark("NewMediaApp#messageRegister");
    // Any injector failure is swallowed and skips the injectors after it. ImageInjector is not in
    // this list; initAppModules ran it already.
    try {
      ModuleInjector.inject();
      ServiceInjector.inject();
      DependInjector.inject();
      ComponentInjector.inject();
    } catch (Throwable e) {
    }
    
    timeTracer.mark("NewMediaApp#inject");
    SplashAdHelper.initSplashAd(getApplicationContext());      
    timeTracer.mark("NewMediaApp#SplashAdFactory#init");
    
    initLazyModules();
  }

  /**
   * Runs in every process from onCreate. The message dependency is set before the push manager
   * starts, and this application is registered as the HttpMonitorServerWorker for open-url
   * handling.
   */
  private void initPushService() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18694, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18694, new Class[0], Void.TYPE);
      return;
    }
    
    MessageConstants.setIMessageDepend(MessageDependImpl.getInstance());
    SsPushManager.inst().initPushOnApplication(this, this);
    OpenUrlReceiverUtil.setHttpMonitorServerWorker(this);        
  }

  /**
   * Sets the callback before LocationHelper.init, so it is in place when location setup runs.
   * onPluginInstallFinished calls this method again in the main process.
   */
  private void initConnectivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18695, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18695, new Class[0], Void.TYPE);
      return;
    }
    
    LocationHelper.setCallback(new LocationCallbackImpl(this));
    LocationHelper.init(getApplicationContext());    
  }

  /**
   * Picks the "misc_config" preference file for SettingsUtility, then hands it the download
   * dependency and listener singletons built for this application.
   */
  private void initThirdPartyLibs() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18696, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18696, new Class[0], Void.TYPE);
      return;
    }
    SettingsUtility.setSpName("misc_config");
    SettingsUtility.setDownloadDepend(DownloadDependencyProvider.getInstance(this));
    SettingsUtility.setDownloadListener(AdDownloadReceiver.getInstance(this));
  }

  /**
   * The network dependency is set first; a failure there is printed and the init still runs.
   * Helper processes get a zero delay and an extra flag; the main process uses TTNet's own delay.
   * The anti-spam manager is started after the init in both cases.
   */
  void initTtnet() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18697, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18697, new Class[0], Void.TYPE);
      return;
    }
   
    try {
      // A failure here is only printed; TTNet is still started below.
      TTNetInit.setTTNetDepend(NetworkDepend.getInstance());
    } catch (Throwable e) {
      e.printStackTrace();
    }
    
    if (AppUtils.isMainProcess(this)) {
      // netCallback and netListener are instance fields initialized at construction, so they are
      // non-null here even though they are declared further down the class.
      TTNetInit.tryInitTTNet(this, AppContext.getInst(), netCallback, netListener, NetworkHooks.getInstance(), true);
    } else {
      TTNetInit.setDelayTime(0L);
      TTNetInit.tryInitTTNet(this, AppContext.getInst(), netCallback, netListener, NetworkHooks.getInstance(), true, true);
    }

    AntiSpamManager.getInstance(this).init();
  }

  /**
   * Needs loadVersionInfo first, because it passes tweakedChannel to AppLog. The main process then
   * registers the init, activity, foreground, launch and result hooks, the update helper and the
   * session and config listeners. Other processes only run AppLog's lightweight init.
   */
  private void configAppLog() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18698, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18698, new Class[0], Void.TYPE);
      return;
    }
    
    AppLog.initDefaults();
    AppLog.setChannel(tweakedChannel);
    AppLog.setAid(aid);
    AppLog.setAppContext(this);

    // When no matching account exists, AppLog keeps no account.
    Account account = this.getAppAccount();
    if (account != null) {
      AppLog.setAccount(this, account);
    }

    AppLog.setEventListener(new AppLogEventListener(this));

    try {
      // Defaults to an empty string when the meta key is absent. A thrown exception leaves
      // releaseBuild unchanged and skips both setters.
      releaseBuild = AppMetaConfig.getInstance(this).getString("release_build", "");
      AppLog.setReleaseBuild(releaseBuild);
      MonitorHeaderInfoUtil.setReleaseBuild(releaseBuild);
    } catch (Exception e) {
    }

    try {
      AppLog.setParamsProvider(AppLogParamsProvider.getInstance());
    } catch (Exception e) {
    }
    
    if (AppUtils.isMainProcess(this)) {
      AppLog.setMessageListener(MessageManager.getInstance().getAppLogListener());

      AppInitHelper.init(this);

      // Registers this application, so tryInit below is what AppHooks calls.
      AppHooks.setInitHook(this);

      AppDependency appDependency = AppDependency.INSTANCE;
      // Domains, config provider and HostService are registered before the activity hooks are
      // attached.
      initAppLogDomains();
      AppHooks.setActivityHook(appDependency);
      AppHooks.setForegroundHook(appDependency);
      AppHooks.setLaunchHook(appDependency);
      AppHooks.setResultHook(appDependency);

      UpdateHelper.init(this, appDependency);
      AppLog.setSessionHook((AppLog.SessionHook) appDependency);
      AppLog.setConfigListener((AppLog.ConfigListener) appDependency);
      
    } else {
      AppLog.initInOtherProcess(this);
    }  
  }

  /**
   * Returns the first account of type package name whose name equals the app label. It returns
   * null when the label or package name is empty, when no account matches, or when the lookup
   * throws, for example when labelRes is 0 and getString fails.
   */
  private Account getAppAccount() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18699, new Class[0], Account.class)) {
      return (Account) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18699, new Class[0], Account.class);
    }
    
    Account account = null;
    try {
      AccountManager am = AccountManager.get(this);
      String packageName = this.getPackageName();
      String appTitle = getString(this.getApplicationInfo().labelRes);
      if (TextUtils.isEmpty(appTitle) || TextUtils.isEmpty(packageName)) {
        return null;
      }

      for (Account a : am.getAccountsByType(packageName)) {
        if (a != null && appTitle.equals(a.name)) {
          account = a;
          break;
        }
      }
    } catch (Throwable e) {
      Logger.w("error to get account");
      e.printStackTrace();
    }
    
    return account;
  }

  /**
   * Points AppLog at its log, monitor and ib hosts, installs the config provider, and registers
   * the HostService implementation with ServiceManager. Only configAppLog calls it, in the main
   * process.
   */
  private void initAppLogDomains() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18700, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18700, new Class[0], Void.TYPE);
      return;
    }

    AppLog.setLogDomain("log.app.example");
    AppLog.setMonitorDomain("mon.app.example");
    AppLog.setIbDomain("ib.app.example");
    AppLog.setConfigProvider(new AppLogConfigProvider(this));
    ServiceManager.registerService(HostService.class, new HostServiceImpl(this));

  }

  /**
   * Ad settings are taken from AppData before AdManager.init, so the manager starts with them. In
   * early-init mode it also starts location setup, which the inline path does in onCreate instead.
   */
  public void initAdModule() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18701, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18701, new Class[0], Void.TYPE);
      return;
    }   
    AdManager.setSettings(AppData.getInstance().getAdSettings());
    AdManager.init(this);

    if (useEarlyInit) {
      initLocationAsync();
    }    
  }

  /**
   * MonitorSetup gets a new MonitorDependImpl each call. An exception is swallowed and leaves the
   * previous dependency in place.
   */
  public void initMonitorLib() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18702, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18702, new Class[0], Void.TYPE);
      return; 
    }

    try {
      MonitorSetup.setDepend(new MonitorDependImpl());
    } catch (Exception e) {
    }
  }
  
  /**
   * Consulted by initLogLevel. True means verbose logging without the flag file.
   */
  public abstract boolean isDebugMode();

  @Override
  public String getVersion() {
    return versionName;
  }

  /**
   * Raises the Logger and LiteConstants levels to 2 when the subclass reports debug mode or the
   * flag file exists. Otherwise it leaves both libraries at their current levels. A failing
   * storage lookup counts as no flag.
   */
  private void initLogLevel() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18703, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18703, new Class[0], Void.TYPE);
      return;
    }
    
    // A debug.flag file in the app's external cache dir turns on verbose logging.
    boolean showLog = this.isDebugMode();
    if (!showLog) {
      try {
        String curProcess = this.getPackageName();
        File flag = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + curProcess + "/cache/" + "debug.flag");
        if (flag.exists()) {
          showLog = true;
        }
      } catch (Exception ex) {
      }      
    }
    
    if (showLog) {
      Logger.setLogLevel(2);
      LiteConstants.setLogLevel(2);
    }   
  }

  /**
   * Any exception, such as a SecurityException without phone-state permission, leaves deviceId
   * unchanged. loadVersionInfo then replaces a null value with an empty string.
   */
  public void loadDeviceId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18704, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18704, new Class[0], Void.TYPE);
      return;
    }
    
    try {
      TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
      deviceId = tm.getDeviceId();
    } catch (Exception e) {
    }   
  }

  /**
   * Fills the version, channel and device fields from the manifest, the app meta config and
   * PackageInfo, and pushes them to DeviceUtils, StatsHelper, the monitor headers and EventLogger.
   * Each source is read in its own try, so one failing source does not stop the others.
   */
  private void loadVersionInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18705, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18705, new Class[0], Void.TYPE);
      return;
    }    
    loadDeviceId();
    PackageInfo pInfo = null;
    try {
      pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (Exception e) {
      e.printStackTrace();
    }   
    
    try {
      versionName = ManifestUtils.getString(getApplicationContext(), "SS_VERSION_NAME");
    } catch (Exception e) {
    }
    // The SS_VERSION_NAME manifest value wins. The package versionName is used only when that
    // entry is empty, and "-1" only when both are missing.
    if (StringUtils.isEmpty(versionName)) {
      if (pInfo != null) {
        versionName = pInfo.versionName;
      }
    }   
    
    try {
      this.versionCode = ManifestUtils.getInt(this.getApplicationContext(), "SS_VERSION_CODE");
    } catch (Exception e) {
    }
    // Example: no SS_VERSION_CODE entry and package versionCode 680 gives versionCode 680; no
    // package info either gives 1.
    if (this.versionCode == -1 || this.versionCode == 0) {
      this.versionCode = pInfo != null ? pInfo.versionCode : 1;
    }
    
    try {
      this.updateVersionCode = ManifestUtils.getInt(this.getApplicationContext(), "UPDATE_VERSION_CODE");
    } catch (Exception e) {
    }
    if (pInfo != null) {
      this.packageVersionCode = pInfo.versionCode;
      this.packageVersionName = pInfo.versionName;
    }        
    if (deviceId == null) {
      deviceId = "";
    }
    if (versionName == null) {
      versionName = "-1";
    }
    String umengChannel = null;
    try {
      umengChannel = AppMetaConfig.getInstance(this).getString("meta_umeng_channel", "");
    } catch (Exception ignored) {
    }

    if (umengChannel != null && umengChannel.length() > 0) {
      this.channel = umengChannel;
    }
    // tweakedChannel starts equal to channel. loadChannelFromApk may extend it next.
    tweakedChannel = this.channel;
    loadChannelFromApk();
    // Only helper processes set the user agent here. buildUserAgent reads versionName, which is
    // final by this point.
    if (!AppUtils.isMainProcess(this)) {
      TTNetInit.setUserAgent(this.buildUserAgent());
    }
    DeviceUtils.initDeviceInfo(this);
    NetworkClient.setDefault(new NetworkClientImpl());

    StatsHelper.setChannel(tweakedChannel);

    MonitorHeaderInfoUtil.setAid(this.aid);
    MonitorHeaderInfoUtil.setChannel(tweakedChannel);

    // Example: updateVersionCode 6851 gives 685. If that is above packageVersionCode 680, the name
    // becomes "6.8.5" and the code 685. With updateVersionCode still -1, integer division gives 0,
    // which only exceeds a packageVersionCode of -1.
    int updatePackageCode = updateVersionCode / 10;
    if (updatePackageCode > packageVersionCode) {
      packageVersionName = formatVersion(updatePackageCode, packageVersionName);  
      packageVersionCode = updatePackageCode;
    }
    EventLogger.setVersionInfo(packageVersionName, packageVersionCode);
  }

  // Turns the digits of a code into a dotted version, e.g. 123 -> "1.2.3".
  String formatVersion(int versionCode, String versionName) {
    if (PatchProxy.isSupport(new Object[]{new Integer(versionCode), versionName}, this, changeQuickRedirect, false, 18706, new Class[]{Integer.TYPE, String.class}, String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[]{new Integer(versionCode), versionName}, this, changeQuickRedirect, false, 18706, new Class[]{Integer.TYPE, String.class}, String.class);
    }
    
    try {
      StringBuilder sb = new StringBuilder();
      int v = versionCode;
      while(v > 0) {
        sb.insert(0,  v % 10);
        v = v / 10;
        if (v > 0) {
          sb.insert(0,  ".");   
        }
      }
      return sb.toString();
    } catch (Throwable thr) {
      return versionName;
    }
  }

  /**
   * Changes tweakedChannel only; channel itself stays "2345".
   */
  private void loadChannelFromApk() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18707, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18707, new Class[0], Void.TYPE);
      return;
    }
    // For the "2345" channel a sub-channel is read from a META-INF/channel_ entry of the installed APK.
    if ("2345".equals(channel)) {
      String newChannel = null;
      ZipFile zf = null;
      try {
        String sourceApk = this.getApplicationInfo().sourceDir;
        zf = new ZipFile(sourceApk);
        // Only the first entry whose name starts with the prefix is used. The loop breaks there
        // even if that entry's name has too few parts.
        Enumeration<?> entries = zf.entries();
        for (; entries.hasMoreElements();) {
          ZipEntry ze = (ZipEntry) entries.nextElement();
          String entryName = AppUtils.sanitizePath(ze.getName());
          if (entryName.startsWith("META-INF/channel_")) {
            // With limit 4, "META-INF/channel_2345_sub1" splits into "META-INF/channel", "2345"
            // and "sub1", so the sub-channel is the third part, here "sub1".
            String[] parts = entryName.split("_", 4);
            if (parts != null && parts.length >= 3) {
              newChannel = parts[2];
            }
            break;
          }
        }
      } catch (Exception ignored) {
      } finally {
        // Closed in finally, so the APK file handle is released even when reading fails.
        if (zf != null) {
          try {
            zf.close();
          } catch (Exception ignored) {
          }          
        }
      }

      boolean channelIsValid = false;
      // A sub-channel is accepted only if it has 1 to 49 characters, all ASCII letters, digits or
      // '-'. "sub1" yields "2345_sub1"; "a.b" or an empty part leaves tweakedChannel as "2345".
      if (newChannel != null && newChannel.length() > 0 && newChannel.length() < 50) {
        channelIsValid = true;
        int length = newChannel.length();
        for (int i = 0; i < length; i++) {
          char c = newChannel.charAt(i);
          if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')
              && (c < '0' || c > '9') && c != '-') {
        		  channelIsValid = false;
        		  break;
          }
        }
        if (channelIsValid) {
          tweakedChannel = channel + "_" + newChannel;
        }
      }
    }    
  }

  /**
   * Called through AppHooks after configAppLog registers this instance as the init hook. It
   * forwards to BaseAppData's own tryInit.
   */
  @Override
  public void tryInit(Context appContext) {
    if (PatchProxy.isSupport(new Object[]{appContext}, this, changeQuickRedirect, false, 18708, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{appContext}, this, changeQuickRedirect, false, 18708, new Class[]{Context.class}, Void.TYPE);
      return;
    }    
    if (Logger.debug()) {
      Logger.d("Non-MessageProcess", "BaseAppData.inst().tryInit");
    }  
    BaseAppData.inst().tryInit(appContext);
  }

  @Override
  public String getAppTitle() {
    // Reads the app_name string resource, not the appName passed to the constructor.
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18709, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18709, new Class[0], String.class) : this.getString(R.string.app_name);
  }

  @Override
  public String getAppName() {
    return appName;
  }

  @Override
  public String getAppKey() {
    return appKey;
  }

  @Override
  public String getChannel() {
    return channel;
  }

  @Override
  public String getTweakedChannel() {
    // Falls back to channel before loadVersionInfo has set tweakedChannel.
    return tweakedChannel != null ? tweakedChannel : channel;
  }

  @Override
  public int getVersionCode() {
    return versionCode;
  }

  // Named apart from the platform's Context.getDeviceId(), which returns int.
  @Override
  public String getAppDeviceId() {
    return deviceId;
  }

  @Override
  public int getAid() {
    return aid;
  }

  @Override
  public int getUpdateVersion() {
    return updateVersionCode;
  }

  @Override
  public int getPackageVersionCode() {
    return packageVersionCode;
  }
  
  @Override
  public String getPackageVersionName() {
    return packageVersionName;
  }

  /**
   * The session, user and A/B getters below return fixed empty defaults here. None of them is
   * final.
   */
  @Override
  public String getSessionId() {
    return null;
  }

  // Named apart from the platform's hidden ContextWrapper.getUserId(), which returns int.
  public long getLoginUserId() {
    return 0L;
  }

  @Override
  public long getAbVersion() {
    return 0L;
  }

  @Override
  public String getAbClient() {
    return null;
  }

  @Override
  public String getAbFeature() {
    return null;
  }

  /**
   * Several getters are aliases over one field: getVersion, getAppVersionName and getAppVersion
   * return versionName; the three update getters return updateVersionCode; getPackageVersionCode
   * and getManifestVersionCode return packageVersionCode.
   */
  @Override
  public String getAppVersionName() {
    return versionName;
  }

  @Override
  public int getAppVersionCode() {
    return versionCode;
  }

  @Override
  public String getAppVersion() {
    return versionName;
  }

  @Override
  public int getUpdateVersionCode() {
    return updateVersionCode;
  }

  @Override
  public int getAppUpdateVersionCode() {
    return updateVersionCode;
  }

  @Override
  public int getManifestVersionCode() {
    return packageVersionCode;
  }

  /**
   * Set in configAppLog from the "release_build" meta value, and passed to AppLog and the monitor
   * headers there.
   */
  public String releaseBuild;

  /**
   * Null until registerKillReceiver runs. The null check there keeps the receiver from being
   * registered twice.
   */
  private KillAppReceiver killAppReceiver;

  /**
   * The field is assigned before registerReceiver. If registration throws, the failure is only
   * logged and later calls return early without retrying.
   */
  public void registerKillReceiver() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18710, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18710, new Class[0], Void.TYPE);
      return; 
    }
    // Registered once per process; BaseApplication, this class and onAppReady all ask for it.
    if (killAppReceiver != null) {
      return;
    }
    killAppReceiver = new KillAppReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.ss.android.newmedia.killApplication");
    try {
      registerReceiver(killAppReceiver, intentFilter);
    } catch (Throwable t) {
      Logger.logThrowable(t);
    }    
  }
  
  /**
   * Inner class, so it reads the outer killAppRequested flag and mainHandler. The
   * "com.ss.android.newmedia.killApplication" broadcast has an effect only while the flag is true,
   * and the kill work is posted to the main looper rather than run in onReceive.
   */
  private class KillAppReceiver extends BroadcastReceiver {
	    public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public void onReceive(Context context, Intent intent) {
	      if (PatchProxy.isSupport(new Object[] { context, intent }, this, changeQuickRedirect, false, 18761, new Class[] { Context.class, Intent.class }, Void.TYPE)) {
	        PatchProxy.accessDispatch(new Object[] { context, intent }, this, changeQuickRedirect, false, 18761, new Class[] { Context.class, Intent.class }, Void.TYPE);
	        return ;
	      }
	      
	      if (killAppRequested) {
	        mainHandler.post(new KillAppRunnable(this));
	      }
	    }
	  }
  

  /**
   * Adds the current Wi-Fi SSID data to the caller's map through NetworkInfoUtils. The map is
   * filled in place and nothing is returned.
   */
  @Override
  public void collectNetworkInfo(Context paramContext, Map<String, String> reportStr) {
    if (PatchProxy.isSupport(new Object[]{paramContext, reportStr}, this, changeQuickRedirect, false, 18711, new Class[]{Context.class, Map.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{paramContext, reportStr}, this, changeQuickRedirect, false, 18711, new Class[]{Context.class, Map.class}, Void.TYPE);
      return;
    } 
    if (Logger.debug()) {
    	Logger.d("NetUtil", "getSSIDs");
    }
    NetworkInfoUtils.getSsids(paramContext, reportStr);
  }

  /**
   * Static and unguarded, so it can run before the application exists. appLogEnabled matters only
   * if set before applyBaseAppSettings runs; killAppRequested is read at broadcast time.
   */
  public static void setLaunchFlags(boolean logEnabled, boolean killRequested) {
    appLogEnabled = logEnabled;
    killAppRequested = killRequested;
  }

  /**
   * pluginMonitorInited becomes true once initAppModules returns. Because initAppModules catches
   * its own failures, that happens even if some adapter failed to load.
   */
  public void setupProcess(boolean forRemoteProc) {
    if (PatchProxy.isSupport(new Object[]{new Byte(forRemoteProc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18712, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte(forRemoteProc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18712, new Class[]{Boolean.TYPE}, Void.TYPE);
      return;
    }
    
    try {
      initAppModules();
      pluginMonitorInited = true;
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
  
  /**
   * Static, one per process. It is set by setupProcess in the main process and in the listed
   * helper processes.
   */
  public static boolean pluginMonitorInited = false;

  /**
   * All loaders share one try, so the first one that throws skips every loader after it. The
   * failure is printed and not rethrown.
   */
  public void initAppModules() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18713, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18713, new Class[0], Void.TYPE);
      return;
    }
    
    try {
      ImageInjector.inject();
      GsonManager.getInstance().loadAdapter();
      StatsHelper.init();
      SdkInjector.init(this, "YOUR_APP_KEY");
      AliPayManager.getInstance().loadAdapter();
      DexPartyManager.getInstance().loadDependManager();    	
      HttpResponseCacheManager.getInstance().loadAdapter();
      CommodityJDManager.getInstance().loadAdapter();
      CommodityBCManager.getInstance().loadAdapter();
      KeplerAdManager.getInstance().loadAdapter();
      RenderScriptManager.getInstance().loadAdapter();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  // In the ":ad" process on pre-KitKat devices, databases get an "ad_" prefix.
  @Override
  public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
    if (PatchProxy.isSupport(new Object[]{name, new Integer(mode), factory}, this, changeQuickRedirect, false, 18714, new Class[]{String.class, Integer.TYPE, SQLiteDatabase.CursorFactory.class}, SQLiteDatabase.class)) {
      return (SQLiteDatabase)PatchProxy.accessDispatch(new Object[]{name, new Integer(mode), factory}, this, changeQuickRedirect, false, 18714, new Class[]{String.class, Integer.TYPE, SQLiteDatabase.CursorFactory.class}, SQLiteDatabase.class);
    }
    
    if (Logger.debug()) {
      Logger.d("AdService", "openOrCreateDatabase name = " + name);
    }
    // The prefix is added only when both the process name and the database name are non-empty.
    // Example: "feed.db" opened in a process ending in ":ad" on API 18 becomes "ad_feed.db".
    String curProcessName = AppUtils.getCurProcessName(this);
    if (!StringUtils.isEmpty(curProcessName) && !StringUtils.isEmpty(name)) {
      if (curProcessName.endsWith(":ad") && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        name = "ad_" + name;
        
        if (Logger.debug()) {
          Logger.d("AdService", "openOrCreateDatabase new name = " + name);
        }
      }
    }
    
    return super.openOrCreateDatabase(name, mode, factory);
  } 

  public abstract void initCore();

  /**
   * Static; reaches the application through getInst. It builds the monitor header JSON, adds the
   * server device id when AppLog has one, installs the monitor network layer, starts
   * MonitorManager with that header, and finally turns MonitorProxy logging off.
   */
  public static void reportHeaders() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 18715, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 18715, new Class[0], Void.TYPE);
      return;
    } 
      
      JSONObject header = new JSONObject();
      MonitorHeaderInfoUtil.fillHeaderInfo(header, getInst().getApplicationContext());
      
      // The server id is fetched twice. If it is empty, the header goes out without "device_id".
      if (!StringUtils.isEmpty(AppLog.getServerDeviceId())) {
        try {
          header.put("device_id",AppLog.getServerDeviceId());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      
      if (header != null && header.length() > 0) {
        Logger.i("headerInfo", header.toString());  
      }
      MonitorNetUtil.setMonitorNet(new MonitorNetImpl());
      
      MonitorManager.init(getInst().getApplicationContext(), header, new MonitorIndexProvider());
        
      MonitorProxy.setLogEnabled(false);          
  }


  /**
   * Does nothing when either argument is null. Otherwise it copies the request's timing, byte
   * counts, socket reuse and remote IP into obj under fixed keys. "trace_cache" is always an empty
   * string. A JSONException stops the copying but keeps the keys already written.
   */
  static void addTimingToJson(HttpRequestInfo record,
      JSONObject obj) {
    if (PatchProxy.isSupport(new Object[]{record, obj}, null, changeQuickRedirect, true, 18716, new Class[]{HttpRequestInfo.class, JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{record, obj}, null, changeQuickRedirect, true, 18716, new Class[]{HttpRequestInfo.class, JSONObject.class}, Void.TYPE);
      return;
    } 
    
    if (record != null && obj != null) {
      try {
        obj.put("requestStart", record.requestStart);
        obj.put("responseBack", record.responseBack);
        obj.put("completeReadResponse", record.completeReadResponse);
        obj.put("requestEnd", record.requestEnd);
        obj.put("recycleCount", record.recycleCount);
        obj.put("timing_dns", record.timingDns);
        obj.put("timing_connect", record.timingConnect);
        obj.put("timing_ssl", record.timingSsl);
        obj.put("timing_send", record.timingSend);
        obj.put("timing_waiting", record.timingWaiting);
        obj.put("timing_receive", record.timingReceive);
        obj.put("timing_total", record.timingTotal);
        obj.put("timing_isSocketReused",  record.socketReused);
        obj.put("timing_totalSendBytes", record.totalSendBytes);
        obj.put("timing_totalReceivedBytes", record.totalReceivedBytes);
        obj.put("timing_remoteIP", record.remoteIp);
        
        obj.put("trace_cache", "");
        
        obj.put("download",record.downloadInfo);
        
      } catch (JSONException e) {
        e.printStackTrace();
      }      
    }   
  }

  /**
   * Field initializers run when the object is constructed, before onCreate calls initTtnet, which
   * passes these two hooks to TTNet.
   */
  private final NetworkParams.ApiProcessHook<HttpRequestInfo> netCallback = new ApiProcessHookImpl(this);

  private final NetworkParams.MonitorProcessHook<HttpRequestInfo> netListener = new MonitorProcessHookImpl(this);

  /**
   * Mostly touches singletons so they are created now, with FeedbackHelper, FrontierListener and
   * NetworkMonitorHelper started explicitly. Both onCreate paths and initAppDeferred run it in the
   * main process.
   */
  public void initCoreModules() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18717, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18717, new Class[0], Void.TYPE);
      return;
    }
    MessageManager.getInstance();
    FeedbackHelper.init();
    MonitorConfigManager.getInstance();
    
    SpipeSettings.getInstance();
    FrontierListener.init();
    
    NetworkMonitorHelper.init();
  }

  @Override
  public void onPluginInstallFinished() throws Throwable {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18718, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18718, new Class[0], Void.TYPE);
      return;
    }
    
    if (Logger.debug()) {
      Logger.d("Plugin", "onPluginInstallFinished process" + AppUtils.getCurProcessName(this));
    }
    
    try {
      if (PluginManager.isNetworkPluginInstalled()) {
        NetworkPluginInitializer.init();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    
    try {
      if (PluginManager.isInstalled()) {
        
        boolean isMainProc = AppUtils.isMainProcess(this);
        if (!isMainProc) {

          String curProcess = AppUtils.getCurProcessName(this);
          // "pushservice" does not end with "push", so each push process takes exactly one branch.
          // Other helper processes do nothing here.
          if (curProcess != null && (curProcess.endsWith("push") || curProcess.endsWith("pushservice"))) {
            if (curProcess.endsWith("push")) {
              try {
                SsPushManager.inst().initPushOnApplication(this, this);
                PushClassTest.testPushClass();
              } catch (Throwable e) {
                e.printStackTrace();
                // The push classes cannot be loaded, so this process is killed.
                android.os.Process.killProcess(android.os.Process.myPid());
              }
            } else if (curProcess.endsWith("pushservice")) {
              try {
                // A process ending in "pushservice" gets the same handling: push init, then a
                // class check, and the process is killed if either throws.
                SsPushManager.inst().initPushOnApplication(this, this);
                PushClassTest.testPushServiceClass();
              } catch (Throwable e) {
                e.printStackTrace();
                android.os.Process.killProcess(android.os.Process.myPid());
              }
            }
          }
        } else {
          // In the main process a failed class check swaps the class loader before push init runs.
          // Push, location, the message manager, the two named plugins, DefaultService and
          // DefaultReceiver are then notified in this order.
          try {
            PushClassTest.testMainClass();
          } catch (Throwable e) {
            PushClassLoader.hackClassLoader(this);
          }
          
          SsPushManager.inst().initPushOnApplication(this, this);
          
          initConnectivity();
          MessageManager.getInstance().handlePluginReady(new boolean[]{true});

          PluginManager.loadPlugin(this, "com.bytedance.common.plugin.lite");
          PluginManager.loadPlugin(this, "com.bytedance.common.plugin.cronet");

          DefaultService.onPluginInstalled(this);
          DefaultReceiver.onPluginInstalled(this);
        }      
      }
    } catch (Throwable e) {
      e.printStackTrace();
      throw e;
    }    
  } 

  /**
   * Double-checked locking on this instance. Only the first caller opens "app_setting" (the same
   * file onCreate reads the location switch from), and later calls return the cached object.
   */
  public SharedPreferences getAppSettings() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18721, new Class[0], SharedPreferences.class)) {
      return (SharedPreferences)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18721, new Class[0], SharedPreferences.class);
    }
    
    if (this.appSettings == null) {
      synchronized(this) {
        if (this.appSettings == null) {
          this.appSettings = this.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        }        
      }
    }
    
    return this.appSettings;
  }
  
  /**
   * Releases anything waiting on MessageManager.appReadyLatch, then starts the AppReadyThread for
   * the remaining ready-time work.
   */
  public void onAppReady() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0], Void.TYPE);
      return;
    }
    
    MessageManager.appReadyLatch.countDown();
    (new AppReadyThread(this)).start();
  }

  @Override
  public void onLowMemory() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18723, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18723, new Class[0], Void.TYPE);
      return;
    }
    
    super.onLowMemory();
    Logger.d("Application", "onLowMemory");
    MonitorProxy.reportIntEvent("on_low_mem", 0, null);
  }

  @Override
  public void onTrimMemory(int level) {
    if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 18724, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 18724, new Class[]{Integer.TYPE}, Void.TYPE);
      return;
    }
    
    super.onTrimMemory(level);
    Logger.d("Application", "onTrimMemory level-" + level);
    
    if (AppUtils.isMainProcess(this)) {
      MonitorProxy.reportIntEvent("on_trim_mem", level, null);
      if (ImageConfig.usePicasso()) {
        if (BaseAppData.isTrimOptEnabled() && BaseAppData.inst().useTrimByDivision()) {
          // Division mode: level 5 (RUNNING_MODERATE) gives 1, 10 (RUNNING_LOW) gives 2, 15
          // (RUNNING_CRITICAL) gives 4, and 20 (UI_HIDDEN) or higher gives 100.
          int heapDivision = 100;
          if (level <= 5) {
            heapDivision = 1;
          } else if (level <= 10) {
            heapDivision = 2;
          } else if (level <= 15) {
            heapDivision = 4;
          }

          ImageMemoryTrimmer.trim(this, heapDivision);
        } else {
          // Default mode: levels up to 20 (UI_HIDDEN) give 4, 40 (BACKGROUND) gives 8, and 60
          // (MODERATE) or 80 (COMPLETE) give 100.
          int heapDivision = 100;
          if (level <= 20) {
            heapDivision = 4;
          } else if (level <= 40) {
            heapDivision = 8;
          }

          ImageMemoryTrimmer.trim(this, heapDivision);
        }
      }
    }   
  }


  @Override
  public Context getBaseContext() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18719, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18719, new Class[0], Context.class) : super.getBaseContext();
  }

  @Override
  public void handleOpenUrl(String openUrl) {
    if (PatchProxy.isSupport(new Object[]{openUrl}, this, changeQuickRedirect, false, 18725, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{openUrl}, this, changeQuickRedirect, false, 18725, new Class[]{String.class}, Void.TYPE);
      return;
    }
    
    Log.d("LocalHttpd", "handleOpenUrl() called with: openUrl = [" + openUrl + "]");
    if (!TextUtils.isEmpty(openUrl)) {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", openUrl);
        EventLogger.onEvent(this, "local_http_server", "handle_open_url", -1l, -1l, jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      mainHandler.post(new OpenUrlRunnable(this, openUrl));
    }   
  }

  /**
   * Appends " NewsArticle/<versionName>" to the system http.agent value. An empty agent is
   * returned as is without the suffix. If reading the property throws, the fixed "NewsArticle/xxx"
   * is used.
   */
  private String buildUserAgent() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18720, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18720, new Class[0], String.class);
    }
    
    String ua;
    try {
      ua = System.getProperty("http.agent");
      if (!StringUtils.isEmpty(ua)) {
        String version = getVersion();
        if (!StringUtils.isEmpty(version)) {
          ua = ua + " NewsArticle/" + version;
        }            
      }
    } catch (Throwable t) {
      ua = "NewsArticle/xxx";
    }
    
    return ua;
  }

  /**
   * Reads first_enter from the "user_dongtai_info" preferences, defaulting to 0 before any launch
   * has stored a value.
   */
  private void loadFirstEnter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18730, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18730, new Class[0], Void.TYPE);
      return;
    }
    
    firstEnter = AppContext.getInst().getSharedPreferences("user_dongtai_info",
        Context.MODE_PRIVATE).getInt("first_enter", 0);   
  }

  /**
   * The meta config value is parsed as JSON and game_id is read, defaulting to 0. An empty value
   * or parse failure leaves gameId at its previous value, 0 by default.
   */
  private void loadGameId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18729, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18729, new Class[0], Void.TYPE);
      return;
    }
    
    try {
      String gameStr = AppMetaConfig.getInstance(this).getValue(1903654776);

      if (!StringUtils.isEmpty(gameStr)) {
        gameId = new JSONObject(gameStr).optInt("game_id", 0);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }    
  }
  
  /**
   * Registers a separate callback object. The message process registers this application itself in
   * onCreate instead.
   */
  private void registerAppLogCallback() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18728, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18728, new Class[0], Void.TYPE);
      return;
    }
    
    AppLogHooks.registerCallback(new AppLogCallbackImpl(this));     
  }
  
  /**
   * apply updates the in-memory preferences at once and writes to disk in the background, so a
   * later loadFirstEnter in the same process already sees the value.
   */
  private void saveFirstEnter(int value) {
    if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 18731, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 18731, new Class[]{Integer.TYPE}, Void.TYPE);
      return;
    }
    
    AppContext.getInst().getSharedPreferences("user_dongtai_info",
            Context.MODE_PRIVATE).edit().putInt("first_enter", value).apply();    
  }
  
  /**
   * Subclass work run last in initAppDeferred, after the splash ad is set up.
   */
  public abstract void initLazyModules();

  /**
   * Subclass hook run in every process from onCreate, right before initCore.
   */
  public abstract void initEarlyModules();

  @Override
  public void installPlugin() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18726, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18726, new Class[0], Void.TYPE);
      return;
    }
    
    PluginManager.installPlugins(this, ProcessType.MAIN, this);
  }

  @Override
  public boolean isInstalled() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18727, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18727, new Class[0], Boolean.TYPE)).booleanValue() : PluginManager.isInstalled();
  }
}
