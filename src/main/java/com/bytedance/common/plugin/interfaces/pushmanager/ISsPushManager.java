package com.bytedance.common.plugin.interfaces.pushmanager;

import android.content.Context;

import java.util.Map;

/**
 * The push manager the app talks to (SsPushManager); each call goes on to the lite plugin.
 */
public interface ISsPushManager {
    void initPushOnApplication(Context context, IMessageContext iDepend);

    void handleAppLogUpdate(Context context, Map<String, String> map, boolean z);

    void handleAppLogUpdate(Context context, String str, Map<String, String> map);

    void initDaemon(Context context);

    void setAlias(Context context, String alias, int type);

    Map<String, String> getHttpCommonParams();

    void registerAllThirdPush(Context context);

    void registerSelfPush(Context context);

    void unRegisterAllThirdPush(Context context);

    void trackPush(Context context, int type, Object obj);

    boolean isPushAvailable(Context context, int type);
}
