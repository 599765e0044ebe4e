package com.bytedance.common.plugin.interfaces.wschannel;

/**
 * The long-connection plugin: the push manager plus the host adapter it is given.
 */
public interface IWsChannelPlugin extends IWsPushManager {
    void setAdapter(IWsChannelDepend depend);
}
