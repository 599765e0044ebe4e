/*
 * Reacts to connectivity broadcasts. On each one it reads the current network type and the
 * long-connection state, turns that state into a small status code, and hands both to the
 * PvpChannel it was built with. It then asks that channel to show debug info. The constructor is
 * package-private because PvpChannel creates and registers this receiver.
 */
package com.ss.android.smallgame.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class ConnectivityReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeRedirect;

    final PvpChannel pvpChannel;

    ConnectivityReceiver(PvpChannel pvpChannel) {
        this.pvpChannel = pvpChannel;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // When a patch is installed for this method, the patched version runs instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeRedirect, false, 21192, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeRedirect, false, 21192, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        String action = intent.getAction();
        // Only the connectivity-change action is handled; any other action is ignored.
        if (action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(AppContext.getInstance());

            int typeValue = WsChannelState.getConnectionTypeValue();
            // Status codes are 2 for failed, 0 for unknown, 1 for connecting and 3 for closed,
            // with 4 for any other state. A connected channel therefore reports 4.
            // PvpChannel.onWsConnectionEvent uses the same mapping.
            int status = (typeValue == ConnectionState.CONNECT_FAILED.getTypeValue()) ? 2 :
                    (typeValue == ConnectionState.CONNECTION_UNKNOWN.getTypeValue() ? 0 :
                            (typeValue == ConnectionState.CONNECTING.getTypeValue() ? 1 :
                                    (typeValue == ConnectionState.CONNECT_CLOSED.getTypeValue() ? 3 : 4)));
            Logger.log("WSCHANNEL", (new StringBuilder()).append("网络状态变化：网络=").append(networkType.name()).append(",长连接=").append(WsChannelState.getConnectionState().name()).toString());

            // Listeners receive the network type value and this status through onProgress.
            pvpChannel.dispatchStateChange(networkType.getValue(), status);
            pvpChannel.showDebugInfo(context);
        }
    }

}
