package com.bytedance.common.plugin.interfaces.pushmanager;

import android.content.Context;

import java.util.Map;

/**
 * The push client calls the app makes (register, alias, app-log updates, tracking).
 */
public interface ISsPushManager {
    void initPushOnApplication(Context context, IMessageContext iDepend);

    void handleAppLogUpdate(Context context, Map<String, String> map, boolean force);

    void handleAppLogUpdate(Context context, String key, Map<String, String> map);

    void initDaemon(Context context);

    void setAlias(Context context, String alias, int type);

    Map<String, String> getHttpCommonParams();

    void registerAllThirdPush(Context context);

    void registerSelfPush(Context context);

    void unRegisterAllThirdPush(Context context);

    void trackPush(Context context, int type, Object obj);

    boolean isPushAvailable(Context context, int type);
}
