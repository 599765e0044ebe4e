package com.bytedance.common.newmedia.wschannel;

import android.content.Context;
import android.net.Uri;

import com.bytedance.common.newmedia.wschannel.event.ConnectionEvent;
import com.bytedance.common.newmedia.wschannel.model.WsApi;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.plugin.interfaces.wschannel.ISharedPref;

import org.json.JSONObject;

import java.util.List;

/**
 * What the websocket channel needs from the app (set once through WsChannelState.setWsDepend):
 * settings and their content uris, network state, the app key / id sent as connection
 * parameters, the (service, method) pairs the app accepts, and where incoming frames and
 * connection changes go.
 */
public interface WsDepend {
    boolean isFrontierEnabled(Context context);

    String encodeBytes(byte[] bytes);

    ISharedPref getSharedPref(Context context);

    Uri getPrefUri(Context context, String key, Class clazz);

    int getNetworkState(Context context);

    int getNetworkTypeValue(Context context);

    void onConnectionStateChanged(ConnectionEvent event, JSONObject jsonObject);

    void onReceiveMsg(WsChannelMsg msg);

    String getAppKey();

    int getAppId();

    List<WsApi> getWsApis();
}
