/*
 * Declares what a host supplies for mini-app setup: init gets the application, process name and a
 * main-process flag. The networking, logger, init-parameter and host-dependency factories must not
 * return null, while the native view, package, API handler, data handler and title menu factories
 * carry no such annotation.
 */
package com.tt.miniapphost;

import android.app.Application;
import android.support.annotation.NonNull;

import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.host.IHostDepend;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;
import com.tt.miniapphost.titlemenu.ITitleMenuItem;

import java.util.List;

/**
 * 主要初始化工作，整合到这里
 */
public interface IAppbrandInitializer {
    boolean isDebug();
    void init(Application application, String processName, boolean isMainProcess);

    @NonNull
    NetManager.INetWrapper createNetWrapper();

    @NonNull
    AppBrandLogger.ILogger createLogger();

    @NonNull
    TmaInitParams createInitParams();

    @NonNull
    IHostDepend createHostDepend();

    ExtNativeViewCreator createNativeView();

    AppbrandPackage createAppbrandPackage();

    ExtApiHandlerCreator createExtHandler();

    List<CrossProcessHelper.HostDataHandler> createHostDataHandlers();

    List<ITitleMenuItem> createTitleMenuItems();

}
