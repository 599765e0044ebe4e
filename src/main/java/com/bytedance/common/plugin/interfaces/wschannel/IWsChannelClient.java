package com.bytedance.common.plugin.interfaces.wschannel;

/**
 * The app-side long-connection client, loaded by name by WsChannelManager.
 */
public interface IWsChannelClient {
    void wschannelInject();
}
