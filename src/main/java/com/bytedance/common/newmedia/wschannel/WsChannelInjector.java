package com.bytedance.common.newmedia.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.bytedance.common.plugin.wschannel.WsChannelDependManager;
import com.bytedance.common.utility.Logger;

/**
 * Gives the channel plugin its dependencies (network type, native library loading, logging)
 * through WsChannelDependManager, backed by the app's WsDepend and Logger.
 */
public class WsChannelInjector {

    public static void inject() {
        WsChannelDependManager.inst().setAdapter(new IWsChannelDepend() {
            @Override
            public int getNetworkType(Context context) {
                try {
                    return WsChannelState.getWsDepend().getNetworkTypeValue(context);
                } catch (IllegalArgumentException noDepend) {
                    return 0;
                }
            }

            @Override
            public void loadLibrary(Context context, String name) {
                System.loadLibrary(name);
            }

            @Override
            public void loggerD(String tag, String msg) {
                Logger.d(tag, msg);
            }

            @Override
            public boolean loggerDebug() {
                return Logger.debug();
            }

            @Override
            public void setAdapter(IWsChannelDepend adapter) {
            }
        });
    }
}
