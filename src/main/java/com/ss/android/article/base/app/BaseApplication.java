/*
 * Abstract application base that sets up the article app's services at process start. onCreate
 * runs the parent setup, stops early in secondary processes, then installs the anti-spam config,
 * registers the account, lib-config and util services (only the util service under early init),
 * and wires event stats, image loading and the monitor listener through the small adapter classes
 * in this package. registerServices performs a wider registration that also covers the web view
 * provider, the init-module callback and the UGC module. The remaining overrides give the parent
 * A/B tags, the A/B version, client info strings, an HTTP response cache and preloading. Every
 * method except the constructor first lets PatchProxy route the call to a replacement held in
 * changeQuickRedirect.
 */
package com.ss.android.article.base.app;

import android.annotation.TargetApi;
import android.net.http.HttpResponseCache;
import android.os.Handler;

import com.bytedance.article.adapter.RenderScriptManager;
import com.bytedance.article.common.monitor.MonitorConfigManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.WebViewProvider;
import com.ss.android.account.v2.AccountManager;
import com.ss.android.account.v2.AccountManagerProvider;
import com.ss.android.article.base.app.account.LoginDialogConfig;
import com.ss.android.article.base.feature.shrink.extend.ArticleBaseExtendManager;
import com.ss.android.article.base.feature.ugc.UgcModule;
import com.ss.android.article.base.utils.StartupTracker;
import com.ss.android.article.common.AbStyleHelper;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.common.preload.Preloader;
import com.ss.android.common.util.AppUtils;
import com.ss.android.common.util.depend.IUtilDepend;
import com.ss.android.event.stats.EventStats;
import com.ss.android.image.ImageLoader;
import com.ss.android.info.ClientInfo;
import com.ss.android.newmedia.AppConfig;
import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.newmedia.config.INewMediaLibConfig;
import com.ss.android.newmedia.module.IInitModule;
import com.ss.android.newmedia.network.AntiSpamManager;
import com.ss.android.newmedia.util.app.AppUtilInitializer;
import com.ss.android.perf.trace.LaunchTrace;

import java.io.File;
import java.io.IOException;

public abstract class BaseApplication extends NewMediaApplication {
    /**
     * When PatchProxy.isSupport reports a replacement for a method in this dispatcher, that method
     * returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is set false only when initComponents catches a throwable from the preloader
     * or the render script adapter.
     */
    private static boolean initSucceeded = true;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * application, which on Android is the main thread.
     */
    protected final Handler mainHandler = new Handler();

    public BaseApplication(String liveStreamApplication, String hostName, String clientId,
            int type) {
        super(liveStreamApplication, hostName, clientId, type);
        // Startup tracking begins as soon as the application object exists, before onCreate runs.
        StartupTracker.start(10001);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8892, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8892, new Class[0], Void.TYPE);
            return;
        }
        LaunchTrace.mark("BaseApplication#onCreateStart");
        // When early init is off, the kill receiver is registered here, before any other setup.
        if (!useEarlyInit) {
            registerKillReceiver();
        }
        // Runs before the process check below, so the extend manager is initialised in every
        // process, including secondary ones.
        ArticleBaseExtendManager.getInstance().init(getApplicationContext());
        super.onCreate();
        System.currentTimeMillis();
        // Secondary processes skip the rest of the application setup.
        if (!AppUtils.isMainProcess(this)) {
            StartupTracker.stop(10000);
            return;
        }
        // The anti-spam config is installed in the main process only.
        AntiSpamManager.setConfig(new AntiSpamChecker(this));
        AccountManager accountManager;
        // Under early init only the util depend is registered here; the account manager, lib
        // config, util initialiser and pull-to-refresh style are skipped in that mode, and
        // registerServices and setupPullToRefreshStyle contain the calls that cover the first two
        // and the style.
        if (useEarlyInit) {
            ServiceManager.registerService(IUtilDepend.class, AppContext.getInstance().getUtilDepend());
        } else {
            // The login dialog config is set before registration, so a lookup of AccountManager
            // through ServiceManager already returns a configured manager.
            accountManager = AccountManagerProvider.getAccountManager();
            accountManager.setLoginDialogConfig(new LoginDialogConfig(this));
            ServiceManager.registerService(AccountManager.class, accountManager);
            ServiceManager.registerService(INewMediaLibConfig.class, new NewMediaLibConfig());
            ServiceManager.registerService(IUtilDepend.class, AppContext.getInstance().getUtilDepend());
            AppUtilInitializer.init();
            // PullLoadingLayoutFactory picks a loading layout from each view's animationStyle
            // attribute.
            PullToRefreshBase.setAnimationStyle(new PullLoadingLayoutFactory(this));
        }
        // EventParamsCallback rewrites local news channel names as event params are gathered.
        EventStats.getInstance().setEventListener(new EventParamsCallback(this));
        LaunchTrace.mark("BaseApplication#Impression");
        // The LaunchTrace marks around each step let launch time be split per step.
        ImageLoader.init(this, AppConfig.getInstance().getImageConfig());
        LaunchTrace.mark("BaseApplication#Fresco");
        // AppLogInitListener re-sends the report headers whenever the monitor switch changes and a
        // device id exists.
        MonitorConfigManager.getInstance().setListener(new AppLogInitListener(this));
        LaunchTrace.mark("BaseApplication#MonitorToutiao");
        LaunchTrace.mark("BaseApplication#onCreateEnd");
    }

    /**
     * Installs PullRefreshStyleFactory, which chooses layouts by the same animationStyle rules as
     * the PullLoadingLayoutFactory that onCreate installs when early init is off.
     */
    public void setupPullToRefreshStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8893, new Class[0], Void.TYPE);
            return;
        }
        PullToRefreshBase.setAnimationStyle(new PullRefreshStyleFactory(this));
    }

    public void registerServices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8894, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8894, new Class[0], Void.TYPE);
            return;
        }
        // Repeats the account manager and lib config registration that onCreate performs when
        // early init is off, and adds the web view, init-module and UGC wiring.
        LaunchTrace.mark("BaseApplication#registerServices#Start");
        AccountManager accountManager = AccountManagerProvider.getAccountManager();
        accountManager.setLoginDialogConfig(new LoginDialogConfig(this));
        ServiceManager.registerService(AccountManager.class, accountManager);
        LaunchTrace.mark("BaseApplication#registerServices#IAccountManager");
        ServiceManager.registerService(INewMediaLibConfig.class, new NewMediaLibConfig());
        LaunchTrace.mark("BaseApplication#registerServices#INewMediaLibConfig");
        LaunchTrace.mark("BaseApplication#registerServices#IDetailMediator");
        LaunchTrace.mark("BaseApplication#registerServices#ImmersedStatusBarHelper");
        // BrowserServiceProvider builds a new article web view client or browser fragment each
        // time one is requested.
        ServiceRegistry.registerProvider(WebViewProvider.class, new BrowserServiceProvider(this));
        LaunchTrace.mark("BaseApplication#registerServices#IWebViewProvider");
        // ServiceInitializer runs init on the IInitModule once the locator hands it over.
        ServiceLocator.registerCallback(IInitModule.class, new ServiceInitializer(this));
        // ApplicationHolder passes this application to the UGC module as its IUgcDepend.
        UgcModule.init(this, new ApplicationHolder(this));
    }

    @Override
    public void initNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8895, new Class[0], Void.TYPE);
            return;
        }
        // The platform response cache is installed after the parent's network setup.
        super.initNetwork();
        try {
            // The cache lives in "ss-http-cache-v2" under the app cache directory and is capped at
            // 10485760 bytes, which is 10 × 1024 × 1024 = 10 MiB.
            HttpCacheInstaller.install(new File(AppUtils.getCacheDirectory(this), "ss-http-cache-v2"), 10485760);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the comma separated A/B tag list, or null when tag reporting is off.
    @Override
    public String getAbFlags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8896, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8896, new Class[0], String.class);
        }
        // The builder is created outside the try, so if AppContext throws partway the tags
        // appended so far are still returned, which may be an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AppContext appContext = AppContext.getInstance();
            if (!appContext.isAbReportEnabled()) {
                return null;
            }
            // Only group value 1 counts as in group; tags c, f and g all fall back to c2, f1 and
            // g2 when out of group, while e depends only on option E.
            boolean inGroup = appContext.getAbGroup(false) == 1;
            boolean optionE = appContext.isAbOptionE();
            boolean optionF = appContext.isAbOptionF();
            String gTag = "g1";
            stringBuilder.append(inGroup ? "a1" : "a2");
            stringBuilder.append(",");
            // The first matching choice wins: c1 if C1 is on, c3 if C3 is on and not disabled, c4
            // if the style is 3, otherwise c2; for example in group with C1 off and C3 on and not
            // disabled the tag is c3.
            stringBuilder.append((inGroup && appContext.isAbOptionC1()) ? "c1"
                    : (inGroup && !appContext.isAbOptionC3Disabled() && appContext.isAbOptionC3()) ? "c3"
                    : (inGroup && AbStyleHelper.getStyle() == 3) ? "c4" : "c2");
            stringBuilder.append(",");
            stringBuilder.append(optionE ? "e1" : "e2");
            stringBuilder.append(",");
            stringBuilder.append((inGroup && optionF) ? "f2" : "f1");
            // gTag starts as g1 and becomes g2 unless the user is in group and option G is on.
            if (!(inGroup && appContext.isAbOptionG())) {
                gTag = "g2";
            }
            stringBuilder.append(",");
            stringBuilder.append(gTag);
            stringBuilder.append(",");
            // Example: in group with C1 on, E off, F on and G off, the result is
            // "a1,c1,e2,f2,g2,f7".
            stringBuilder.append("f7");
        } catch (Exception ignored) {
        }
        // String.valueOf returns the builder's contents, so null comes only from the reporting-off
        // exit above.
        return String.valueOf(stringBuilder);
    }

    @Override
    public long getAbVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8897, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8897, new Class[0], Long.TYPE)).longValue();
        }
        try {
            // Any exception from AppContext makes the version 0.
            return AppContext.getInstance().getAbVersion();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public String getClientPrimaryInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8898, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8898, new Class[0], String.class);
        }
        // The primary, secondary and extra info strings all come from the ClientInfo instance for
        // this context.
        return ClientInfo.getInstance(this).getPrimaryInfo();
    }

    @Override
    public String getClientSecondaryInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8899, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8899, new Class[0], String.class);
        }
        return ClientInfo.getInstance(this).getSecondaryInfo();
    }

    @Override
    public String getClientExtraInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8900, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8900, new Class[0], String.class);
        }
        return ClientInfo.getInstance(this).getExtraInfo();
    }

    @Override
    public void initComponents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8901, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8901, new Class[0], Void.TYPE);
            return;
        }
        // Parent components are set up first; the preloader and the render script adapter start
        // afterwards.
        super.initComponents();
        try {
            Preloader.getInstance().start();
            RenderScriptManager.getInstance().loadAdapter();
        } catch (Throwable throwable) {
            initSucceeded = false;
        }
    }

    // Installs the platform HTTP response cache (API 14+).
    @TargetApi(14)
    static class HttpCacheInstaller {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * As a static method it passes null as the receiver and true as the static flag to
         * PatchProxy.
         */
        public static void install(File file, long maxSize) throws IOException {
            if (PatchProxy.isSupport(new Object[]{file, new Long(maxSize)}, null, changeQuickRedirect, true, 8913,
                    new Class[]{File.class, long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{file, new Long(maxSize)}, null, changeQuickRedirect, true, 8913,
                        new Class[]{File.class, long.class}, void.class);
            } else {
                // An IOException from the platform install propagates to initNetwork, which
                // catches and logs it.
                HttpResponseCache.install(file, maxSize);
            }
        }
    }
}
