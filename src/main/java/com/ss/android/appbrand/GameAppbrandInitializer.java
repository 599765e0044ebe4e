/*
 * Starts the mini-app runtime for this host and supplies the host pieces it is built from: data
 * handlers, logger, host depend, network wrapper, package, title menu and init params. getInstance
 * shares one instance per process, and that instance holds the application context and a single
 * account listener. In the main process, init registers the package and menu, then any extension
 * creators, then calls AppbrandContext.onCreate. Last of all it subscribes the listener to
 * GameAccountManager, so that a logout asks HostCallBackManager to clear mini-app data. Most
 * factory methods build a new object on every call.
 */
package com.ss.android.appbrand;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.host.handler.AppLogHandler;
import com.ss.android.appbrand.handler.CommonDataHandler;
import com.ss.android.host.handler.HostActionHandler;
import com.ss.android.host.handler.LoginCookieHandler;
import com.ss.android.host.handler.UserInfoHandler;
import com.ss.android.article.common.module.AppbrandDependProvider;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandPackage;
import com.tt.miniapphost.ExtApiHandlerCreator;
import com.tt.miniapphost.ExtNativeViewCreator;
import com.tt.miniapphost.HostCallBackManager;
import com.tt.miniapphost.IAppbrandInitializer;
import com.tt.miniapphost.TmaInitParams;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.host.IHostDepend;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;
import com.tt.miniapphost.titlemenu.ITitleMenuItem;

import java.util.ArrayList;
import java.util.List;

public class GameAppbrandInitializer implements IAppbrandInitializer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static GameAppbrandInitializer instance;

    /**
     * Always the application context, taken in the constructor, so holding it does not keep an
     * Activity alive.
     */
    private Context appContext;

    /**
     * Created once in the constructor; init adds this same object to GameAccountManager.
     */
    private GameAccountManager.LoginStateListener accountListener;

    public static GameAppbrandInitializer getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 15938, new Class[]{Context.class}, GameAppbrandInitializer.class)) {
            return (GameAppbrandInitializer) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 15938, new Class[]{Context.class}, GameAppbrandInitializer.class);
        }
        // The outer check keeps later calls free of locking. The inner check stops two threads
        // that both saw null from each creating an instance. The context is used only on the first
        // call; the contexts of later callers are ignored.
        if (instance == null) {
            synchronized (GameAppbrandInitializer.class) {
                if (instance == null) {
                    instance = new GameAppbrandInitializer(context);
                }
            }
        }
        return instance;
    }

    private GameAppbrandInitializer(Context appContext) {
        // A null context throws here on first use.
        this.appContext = appContext.getApplicationContext();
        accountListener = new AccountStateListener();
    }


    @Override
    public void init(Application application, String serviceName, boolean isMainProcess) {
        if (PatchProxy.isSupport(new Object[]{application, serviceName, new Byte(isMainProcess ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15939, new Class[]{Application.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, serviceName, new Byte(isMainProcess ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15939, new Class[]{Application.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // In other processes nothing is registered and no account listener is added.
        if (isMainProcess) {
            // createAppbrandPackage returns null when no AppbrandDependProvider is found, and that
            // null is passed straight to registerAppbrandPackage.
            AppbrandContext.getInst().registerAppbrandPackage(createAppbrandPackage());
            AppbrandContext.getInst().setTitleMenuItems(createTitleMenuItems());

            // createExtHandler and createNativeView both return null in this class, so both
            // setters are skipped.
            ExtApiHandlerCreator apiHandlerCreator = createExtHandler();
            if (apiHandlerCreator != null) {
                AppbrandContext.getInst().setExtensionApiCreator(apiHandlerCreator);
            }
            ExtNativeViewCreator viewCreator = createNativeView();
            if (viewCreator != null) {
                AppbrandContext.getInst().setNativeViewCreator(viewCreator);
            }

            AppbrandContext.getInst().onCreate();

            // The listener is added only after AppbrandContext.onCreate has run.
            GameAccountManager.getInstance().addListener(accountListener);
        }
    }

    @Override
    public List<CrossProcessHelper.HostDataHandler> createHostDataHandlers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15940, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15940, new Class[0], List.class);
        }
        // A fresh list of five handlers on every call, always in this order.
        List<CrossProcessHelper.HostDataHandler> list = new ArrayList<>();

        list.add(new UserInfoHandler());
        list.add(new LoginCookieHandler());
        list.add(new AppLogHandler());
        list.add(new HostActionHandler());
        list.add(new CommonDataHandler());
        return list;
    }

    @NonNull
    @Override
    public AppBrandLogger.ILogger createLogger() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15941, new Class[0], AppBrandLogger.ILogger.class)) {
            return (AppBrandLogger.ILogger) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15941, new Class[0], AppBrandLogger.ILogger.class);
        }
        // Each call returns a new HostLogger bound to this initializer.
        return new HostLogger(this);
    }

    @Override
    public boolean isDebug() {
        // Debug behaviour (rethrowing network and asset errors) only in a debuggable build.
        return (appContext.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @NonNull
    @Override
    public IHostDepend createHostDepend() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15942, new Class[0], IHostDepend.class)) {
            return (IHostDepend) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15942, new Class[0], IHostDepend.class);
        }
        return new AppbrandHostDepend();
    }

    @NonNull
    @Override
    public NetManager.INetWrapper createNetWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15943, new Class[0], NetManager.INetWrapper.class)) {
            return (NetManager.INetWrapper) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15943, new Class[0], NetManager.INetWrapper.class);
        }
        // The wrapper gets the application context, never an Activity.
        return new NetworkWrapperImpl(appContext);
    }

    @Override
    public AppbrandPackage createAppbrandPackage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15944, new Class[0], AppbrandPackage.class)) {
            return (AppbrandPackage) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15944, new Class[0], AppbrandPackage.class);
        }
        // Returns null when ServiceLocator has no AppbrandDependProvider.
        AppbrandDependProvider provider = ServiceLocator.getOrLoad(AppbrandDependProvider.class);
        return provider != null ? provider.createAppbrandPackage() : null;
    }

    @Override
    public List<ITitleMenuItem> createTitleMenuItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15945, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15945, new Class[0], List.class);
        }
        List<ITitleMenuItem> list = new ArrayList<>();

        // The title menu holds only the share entry, which is given this initializer.
        list.add(new ShareMenuItem(this));
        return list;
    }

    @Override
    public ExtApiHandlerCreator createExtHandler() {
        return null;
    }

    @Override
    public ExtNativeViewCreator createNativeView() {
        return null;
    }

    @NonNull
    @Override
    public TmaInitParams createInitParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15946, new Class[0], TmaInitParams.class)) {
            return (TmaInitParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15946, new Class[0], TmaInitParams.class);
        }
        // The app id is AppLog.getAppId converted with String.valueOf. The plugin version is fixed
        // at "0" and the UA name at "SmallGame".
        return new TmaInitParams.Builder()
                .setAppId(String.valueOf(AppLog.getAppId()))
                .setPluginVersion("0")
                .setUaName("SmallGame")
                .build();
    }

    /**
     * Turns account changes into a data wipe in the mini-app runtime. Login and logout both go
     * through onAccountRefresh, which re-reads the current login state instead of relying on which
     * callback fired.
     */
    static class AccountStateListener implements GameAccountManager.LoginStateListener {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * The errorCode argument is not read; success marks the refresh as successful, and login state is
         * re-read from GameAccountManager.
         */
        public void onAccountRefresh(boolean success, int errorCode) {
            if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorCode)}, this, patchRedirect, false, 15952, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorCode)}, this, patchRedirect, false, 15952, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            boolean isLoggedIn = GameAccountManager.getInstance().isLoggedIn();
            // The flag is "1" when logged out and "0" when logged in. cleanAllData is only sent
            // when logged out, so it always carries "1".
            String loggedOutFlag = "0";
            if (!isLoggedIn) {
                loggedOutFlag = "1";
            }
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d("AppbrandInitializer", "onAccountRefresh success " + success + " login " + isLoggedIn);
            }

            // Example: onLoggedOut calls this with success true. isLoggedIn then reads false, so
            // cleanAllData is invoked with "1". If isLoggedIn reads true, only the debug log runs.
            // A refresh that reports failure never clears data.
            if (success && !isLoggedIn) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d("AppbrandInitializer", "call cleanAllData");
                }
                HostCallBackManager.getInst().invoke("cleanAllData", loggedOutFlag);
            }
        }

        @Override
        public void onLoggedIn() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15953, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15953, new Class[0], Void.TYPE);
                return;
            }
            // Login and logout share one path, both passing success true and error code 0.
            onAccountRefresh(true, 0);
        }

        @Override
        public void onLoggedOut() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15954, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15954, new Class[0], Void.TYPE);
                return;
            }
            onAccountRefresh(true, 0);
        }

        @Override
        public void onUserChanged(GameUser user) {

        }
    }
}
