package com.ss.android.newmedia.message;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;

/**
 * Receives the long-connection frames meant for the app's own (new media) services. Looked up in
 * ServiceLocator by WsMessageReceiver.
 */
public interface WsMsgHandler {
    void onReceiveMsg(WsChannelMsg msg);
}
