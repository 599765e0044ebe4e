/*
 * Contract for the IM SDK side: log monitor registration, online check, incoming socket messages,
 * session deletion and reset.
 */
package com.ss.android.chat.client.im;

import com.ss.android.chat.client.ws.IMChannelMsg;

public interface IIMSDKService {
    void regIMLog(IMLogMonitor iMLogMonitor);

    boolean isIMOnline();

    void onReceiveWsMsg(IMChannelMsg iMChannelMsg);

    void deleteSession(String session, boolean allMsg);

    void reset();
}
