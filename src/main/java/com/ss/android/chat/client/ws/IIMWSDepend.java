package com.ss.android.chat.client.ws;

import android.content.Context;

/**
 * What the IM SDK needs from the app's long connection: is it up, and send one frame on it.
 */
public interface IIMWSDepend {
    boolean isWsConnected();

    void sedWsMsg(Context context, IMChannelMsg imChannelMsg);
}
