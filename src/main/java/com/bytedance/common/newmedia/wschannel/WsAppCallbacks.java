package com.bytedance.common.newmedia.wschannel;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;

import java.util.Map;

/**
 * What the app asks of the long-connection channel: register / unregister itself with its
 * connection parameters, report parameter changes and foreground state, and send payloads.
 * WsAppManager is the app-side facade; WsAppAdapter forwards to WsChannelSdk.
 */
public interface WsAppCallbacks {
    void registerWsApp(Context context, Map<String, String> map);

    void unRegisterWsApp(Context context);

    void onWsAppParametersChange(Context context, Map<String, String> map);

    void onActivityResume(Context context);

    void onActivityPause(Context context);

    void onPluginDownload(Context context);

    void sendPayload(Context context, WsChannelMsg wsChannelMsg);
}
