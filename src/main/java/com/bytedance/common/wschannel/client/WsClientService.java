package com.bytedance.common.wschannel.client;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.event.ConnectionEvent;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

/**
 * The app's receiving component of the channel: frames and connection changes for this app end
 * here and are handed to the app's WsDepend (WsChannelState.getWsDepend()).
 */
public class WsClientService extends Service {
    public static final String ACTION_RECEIVE_PAYLOAD = "com.bytedance.article.wschannel.receive.payload";
    public static final String ACTION_RECEIVE_CONNECTION = "com.bytedance.article.wschannel.receive.connection";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_RECEIVE_PAYLOAD.equals(intent.getAction())) {
                Object payload = intent.getParcelableExtra("payload");
                if (payload instanceof WsChannelMsg) {
                    onReceive(this, (WsChannelMsg) payload);
                }
            } else if (ACTION_RECEIVE_CONNECTION.equals(intent.getAction())) {
                try {
                    JSONObject obj = new JSONObject(intent.getStringExtra("connection"));
                    onConnection(this, obj.optInt("state") == ConnectionState.CONNECTED.getTypeValue(),
                            obj.optString("url"), obj.optString("error", null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return START_NOT_STICKY;
    }

    static void onReceive(Context context, WsChannelMsg msg) {
        try {
            WsChannelState.getWsDepend().onReceiveMsg(msg);
        } catch (IllegalArgumentException noDepend) {
            noDepend.printStackTrace();
        }
    }

    static void onConnection(Context context, boolean connected, String url, String error) {
        ConnectionState state = connected ? ConnectionState.CONNECTED
                : (error == null ? ConnectionState.CONNECT_CLOSED : ConnectionState.CONNECT_FAILED);
        WsChannelState.setConnectionState(state);
        JSONObject json = new JSONObject();
        try {
            json.put("type", error == null ? 1 : 0);
            json.put("state", state.getTypeValue());
            json.put("url", url);
            if (error != null) {
                json.put("error", error);
            }
        } catch (Exception ignored) {
        }
        try {
            WsChannelState.getWsDepend().onConnectionStateChanged(new ConnectionEvent(state), json);
        } catch (IllegalArgumentException noDepend) {
            noDepend.printStackTrace();
        }
    }
}
