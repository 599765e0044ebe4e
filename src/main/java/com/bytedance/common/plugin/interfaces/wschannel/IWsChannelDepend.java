package com.bytedance.common.plugin.interfaces.wschannel;

import android.content.Context;

/**
 * What the long-connection plugin needs from the host.
 */
public interface IWsChannelDepend {
    int getNetworkType(Context context);

    void loadLibrary(Context context, String name);

    void loggerD(String tag, String msg);

    boolean loggerDebug();

    void setAdapter(IWsChannelDepend adapter);
}
