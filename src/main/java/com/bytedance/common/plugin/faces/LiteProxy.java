package com.bytedance.common.plugin.faces;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.plugin.baseface.BasePlugin;
import com.bytedance.common.plugin.baseface.BaseProxy;
import com.bytedance.common.plugin.interfaces.pushmanager.IMessageContext;
import com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Proxy of the "lite" plugin (third-party push, red badge, Alipay, location). This build ships no
 * lite plugin, so the proxy does the host side itself: it keeps the AppLog common parameters the
 * push requests are sent with and the red-badge count; push channels report unavailable, and it
 * offers neither payment nor location (AliPayManager and LocationManager2 then stay without a
 * delegate).
 */
public class LiteProxy extends BaseProxy implements ISsPushManager {
    private static volatile LiteProxy sInstance;

    private final Map<String, String> mCommonParams = new HashMap<>();
    private Context mContext;
    private IMessageContext mMessageContext;
    private String mAlias;
    private int mAliasType;
    private int mRedBadgeCount;
    private boolean mForeground;

    public static LiteProxy inst() {
        if (sInstance == null) {
            synchronized (LiteProxy.class) {
                if (sInstance == null) {
                    sInstance = new LiteProxy();
                }
            }
        }
        return sInstance;
    }

    private LiteProxy() {
    }

    @Override
    public BasePlugin getPlugin() {
        return null;
    }

    @Override
    public void initPushOnApplication(Context context, IMessageContext iDepend) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mMessageContext = iDepend;
    }

    @Override
    public synchronized void handleAppLogUpdate(Context context, Map<String, String> map, boolean z) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                mCommonParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public synchronized void handleAppLogUpdate(Context context, String str, Map<String, String> map) {
        handleAppLogUpdate(context, map, false);
    }

    @Override
    public void initDaemon(Context context) {
        // No daemon process without the lite plugin.
    }

    @Override
    public synchronized void setAlias(Context context, String alias, int type) {
        mAlias = alias;
        mAliasType = type;
    }

    /**
     * A fresh copy each time: callers add their own entries to it.
     */
    @Override
    public synchronized Map<String, String> getHttpCommonParams() {
        return new HashMap<>(mCommonParams);
    }

    @Override
    public void registerAllThirdPush(Context context) {
        // No third-party push channel in this build.
    }

    @Override
    public void registerSelfPush(Context context) {
        // The app's own push service is not shipped; nothing to register.
    }

    @Override
    public void unRegisterAllThirdPush(Context context) {
    }

    @Override
    public void trackPush(Context context, int type, Object obj) {
    }

    @Override
    public boolean isPushAvailable(Context context, int type) {
        return false;
    }

    public void onResume(Context context) {
        mForeground = true;
    }

    public void onPause(Context context) {
        mForeground = false;
    }

    public void onLogConfigUpdate(Context context) {
    }

    public synchronized void applyRedbageCount(Context context, int count) {
        mRedBadgeCount = Math.max(count, 0);
    }

    public synchronized int getRedbageCount() {
        return mRedBadgeCount;
    }
}
