/*
 * Bridges the chat client to the app's WebSocket channel: it reports connection state, and sends
 * chat messages by turning each IMChannelMsg into a WsChannelMsg for the WsAppManager singleton.
 * Messages from the channel can be turned back into IMChannelMsg by the static reverse converter,
 * which keeps only headers and payload. Every method first asks PatchProxy whether
 * changeQuickRedirect holds a replacement for it; if so, that result is returned and the body is
 * skipped.
 */
package com.ss.android.im;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.ws.IIMWSDepend;
import com.ss.android.chat.client.ws.IMChannelMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WsDependImpl implements IIMWSDepend {
    /**
     * Shared by every PatchProxy check in this class; the static methods pass null in place of
     * this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isWsConnected() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 16723, new Class[]{}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 16723, new Class[]{}, Boolean.TYPE)).booleanValue();
        }
        // Read from WsChannelState's static state, so the answer does not depend on this instance.
        return WsChannelState.isConnected();
    }

    @Override
    public void sedWsMsg(Context context, IMChannelMsg imChannelMsg) {

        if (PatchProxy.isSupport(new Object[]{context, imChannelMsg}, this, changeQuickRedirect, false, 16724, new Class[]{Context.class, IMChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imChannelMsg}, this, changeQuickRedirect, false, 16724, new Class[]{Context.class, IMChannelMsg.class}, Void.TYPE);
            return;
        }
        // Logged before the null checks, so dropped calls still appear in the debug log.
        Logger.debug("WsDependImpl", "sedWsMsg..." + imChannelMsg);
        // A null context or message ends the call silently: nothing is sent and the caller gets no
        // error.
        if (context == null) {
            return;
        }
        if (imChannelMsg == null) {
            return;
        }
        // imChannelMsg is already known to be non-null, so the converter never returns null on
        // this path.
        WsAppManager.getInstance().sendPayload(context, tranformImToWsMsg(imChannelMsg));
    }

    public static WsChannelMsg tranformImToWsMsg(IMChannelMsg imChannelMsg) {

        if (PatchProxy.isSupport(new Object[]{imChannelMsg}, null, changeQuickRedirect, true, 16725, new Class[]{IMChannelMsg.class}, WsChannelMsg.class)) {
            return (WsChannelMsg) PatchProxy.accessDispatch(new Object[]{imChannelMsg}, null, changeQuickRedirect, true, 16725, new Class[]{IMChannelMsg.class}, WsChannelMsg.class);
        }
        Logger.debug("WsDependImpl", "tranformImToWsMsg..." + imChannelMsg);
        if (imChannelMsg == null) {
            return null;
        }
        WsChannelMsg wsChannelMsg = new WsChannelMsg();
        // Headers are copied only when the map has at least one entry; for a null or empty map
        // setMsgHeaders is never called. The list follows the map's iteration order, e.g. entries
        // a=1 then b=2 give MsgHeader a/1 then b/2.
        if (imChannelMsg.getMsgHeaders() != null && imChannelMsg.getMsgHeaders().size() > 0) {
            List<WsChannelMsg.MsgHeader> msgHeaderList = new ArrayList<>();
            for (Map.Entry<String, String> entry : imChannelMsg.getMsgHeaders().entrySet()) {
                msgHeaderList.add(buildMsgHeader(entry.getKey(), entry.getValue()));
            }
            wsChannelMsg.setMsgHeaders(msgHeaderList);
        }
        // Copied as is with no checks, so null fields pass straight through.
        wsChannelMsg.setService(imChannelMsg.getService());
        wsChannelMsg.setMethod(imChannelMsg.getMethod());
        wsChannelMsg.setPayloadEncoding(imChannelMsg.getPayloadEncoding());
        wsChannelMsg.setPayloadType(imChannelMsg.getPayloadType());
        wsChannelMsg.setPayload(imChannelMsg.getPayload());
        return wsChannelMsg;
    }

    private static WsChannelMsg.MsgHeader buildMsgHeader(String key, String value) {

        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, 16726, new Class[]{String.class, String.class}, WsChannelMsg.MsgHeader.class)) {
            return (WsChannelMsg.MsgHeader) PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, 16726, new Class[]{String.class, String.class}, WsChannelMsg.MsgHeader.class);
        }
        WsChannelMsg.MsgHeader msgHeader = new WsChannelMsg.MsgHeader();
        msgHeader.setKey(key);
        msgHeader.setValue(value);
        return msgHeader;
    }

    /**
     * Only headers and payload are carried over, so service, method, payload encoding and payload
     * type stay at IMChannelMsg defaults. Unlike the outgoing converter, this one checks for null
     * before logging.
     */
    public static IMChannelMsg tranformWsToIMMsg(WsChannelMsg wsChannelMsg) {

        if (PatchProxy.isSupport(new Object[]{wsChannelMsg}, null, changeQuickRedirect, true, 16727, new Class[]{WsChannelMsg.class}, IMChannelMsg.class)) {
            return (IMChannelMsg) PatchProxy.accessDispatch(new Object[]{wsChannelMsg}, null, changeQuickRedirect, true, 16727, new Class[]{WsChannelMsg.class}, IMChannelMsg.class);
        }
        if (wsChannelMsg == null) {
            return null;
        }
        Logger.debug("WsDependImpl", "tranformWsToIMMsg..." + wsChannelMsg);
        IMChannelMsg imChannelMsg = new IMChannelMsg();
        if (wsChannelMsg.getMsgHeaders() != null && wsChannelMsg.getMsgHeaders().size() > 0) {
            for (WsChannelMsg.MsgHeader msgHeader : wsChannelMsg.getMsgHeaders()) {
                // Added one at a time in list order; what a repeated key does is up to
                // addMsgHeader.
                imChannelMsg.addMsgHeader(msgHeader.getKey(), msgHeader.getValue());
            }
        }
        imChannelMsg.setPayload(wsChannelMsg.getPayload());
        return imChannelMsg;
    }
}
