package com.ss.android.article.common.wschannel;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's long connection (frontier): registers the app with the websocket channel and
 * reconnects it with fresh parameters.
 */
public class FrontierManager {
    private static volatile FrontierManager instance;
    private volatile boolean registered = false;

    public static FrontierManager getInstance() {
        if (instance == null) {
            synchronized (FrontierManager.class) {
                if (instance == null) {
                    instance = new FrontierManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the app with the channel once; later calls do nothing.
     */
    public synchronized void initFrontier() {
        AppContext app = AppContext.getInstance();
        if (registered || app == null) {
            return;
        }
        WsAppManager.getInstance().registerWsApp(app, buildParams(app));
        registered = true;
    }

    /**
     * Connects: registers first if needed, else hands the channel the current parameters, which
     * makes it connect again.
     */
    public void connect() {
        AppContext app = AppContext.getInstance();
        if (app == null) {
            return;
        }
        if (!registered) {
            initFrontier();
        } else {
            WsAppManager.getInstance().onWsAppParametersChange(app, buildParams(app));
        }
    }

    static Map<String, String> buildParams(AppContext app) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(app.getAid()));
        params.put("fpid", String.valueOf(app.getAid()));
        params.put("app_key", app.getAppKey() != null ? app.getAppKey() : "");
        // The server-assigned device id, which the IM login and the pushes addressed to it use too.
        params.put("device_id", AppLog.getDeviceId() != null ? AppLog.getDeviceId() : "");
        params.put("app_version", String.valueOf(app.getVersionCode()));
        params.put("channel", app.getChannel() != null ? app.getChannel() : "");
        return params;
    }
}
