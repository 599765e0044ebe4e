package com.bytedance.common.plugin.interfaces.wschannel;

import org.json.JSONObject;

/**
 * Receives what the long-connection plugin delivers: frames from the server and connection events
 * ({"type":0 error | 1 state change, "state", "url", "error"}).
 */
public interface IMessageHandler {
    void onMessage(byte[] data);

    void onConnection(JSONObject stateObj);
}
