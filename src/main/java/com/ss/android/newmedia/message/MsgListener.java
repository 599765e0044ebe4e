package com.ss.android.newmedia.message;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;

/**
 * Receives the IM frames of the long connection (service 1001, method 1). Registered in
 * ServiceLocator by the IM part.
 */
public interface MsgListener {
    void onReceiveMsg(WsChannelMsg msg);
}
