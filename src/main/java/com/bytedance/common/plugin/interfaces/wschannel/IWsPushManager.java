package com.bytedance.common.plugin.interfaces.wschannel;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The long connection as the wschannel service drives it.
 */
public interface IWsPushManager {
    void init(Context context, IMessageHandler messageHandler);

    void destroy();

    void onAppStateChanged(int state);

    void onNetworkStateChanged(int netType);

    boolean isConnected();

    void openConnection(IBaseWsApp app, List<String> urls);

    void openConnection(Map<String, Object> configMap, IBaseWsApp app, List<String> urls);

    void stopConnection();

    void onParameterChange(IBaseWsApp app, List<String> urls);

    void onParameterChange(Map<String, Object> configMap, IBaseWsApp app, List<String> urls);

    boolean sendMessage(byte[] payload);
}
