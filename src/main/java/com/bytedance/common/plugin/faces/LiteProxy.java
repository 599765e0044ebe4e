package com.bytedance.common.plugin.faces;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bytedance.common.plugin.interfaces.pushmanager.IMessageContext;
import com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager;
import com.ss.android.common.util.ProcessUtils;
import com.ss.android.push.DefaultService;
import com.ss.android.push.sswo.SswoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The facade of the lite plugin (push channels, red badge). No push SDK is in this build, so it
 * keeps the client's state itself: the common params reported by the app log, the alias, which
 * channels are registered, and the launcher badge count ("lite_proxy" preferences).
 */
public class LiteProxy implements ISsPushManager {
    private static LiteProxy sInstance;

    private final Map<String, String> commonParams = new HashMap<>();
    private IMessageContext messageContext;
    private boolean selfPushRegistered;
    private boolean thirdPushRegistered;
    private boolean resumed;

    public static synchronized LiteProxy inst() {
        if (sInstance == null) {
            sInstance = new LiteProxy();
        }
        return sInstance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lite_proxy", Context.MODE_PRIVATE);
    }

    @Override
    public void initPushOnApplication(Context context, IMessageContext iDepend) {
        messageContext = iDepend;
        // The main process starts the push service (it pulls this device's messages) and the
        // screen-off keep-alive receiver.
        if (context != null && ProcessUtils.isMainProcess(context)) {
            SswoManager.inst(context).registerReceiver();
            try {
                context.startService(new Intent(context, DefaultService.class));
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public synchronized void handleAppLogUpdate(Context context, Map<String, String> map, boolean force) {
        if (map != null) {
            commonParams.putAll(map);
        }
    }

    @Override
    public synchronized void handleAppLogUpdate(Context context, String key, Map<String, String> map) {
        if (map != null) {
            commonParams.putAll(map);
        }
    }

    @Override
    public void initDaemon(Context context) {
    }

    @Override
    public void setAlias(Context context, String alias, int type) {
        if (context != null) {
            prefs(context).edit().putString("alias_" + type, alias).apply();
        }
    }

    @Override
    public synchronized Map<String, String> getHttpCommonParams() {
        return new HashMap<>(commonParams);
    }

    @Override
    public void registerAllThirdPush(Context context) {
        thirdPushRegistered = true;
    }

    @Override
    public void registerSelfPush(Context context) {
        selfPushRegistered = true;
    }

    @Override
    public void unRegisterAllThirdPush(Context context) {
        thirdPushRegistered = false;
    }

    @Override
    public void trackPush(Context context, int type, Object obj) {
    }

    /** Type 0 is the app's own channel; other types are third-party channels. */
    @Override
    public boolean isPushAvailable(Context context, int type) {
        return type == 0 ? selfPushRegistered : thirdPushRegistered;
    }

    public IMessageContext getMessageContext() {
        return messageContext;
    }

    public void onResume(Context context) {
        resumed = true;
    }

    public void onPause(Context context) {
        resumed = false;
    }

    public void onLogConfigUpdate(Context context) {
    }

    /** Stores the launcher red-badge count. */
    public void applyRedbageCount(Context context, int count) {
        if (context != null) {
            prefs(context).edit().putInt("red_badge_count", count).apply();
        }
    }

    public int getRedbadgeCount(Context context) {
        return context == null ? 0 : prefs(context).getInt("red_badge_count", 0);
    }
}
