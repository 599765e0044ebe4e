/*
 * Routes incoming WebSocket channel messages to handlers by service number and, for some services,
 * by method number. Service 1001 with method 1 goes to the WsMsgHandler. Services 2 and 5 go to
 * the small-game dependency, and service 4 also goes to that dependency, with the method choosing
 * the callback. Every other combination, and a null message, is dropped. Handlers are looked up
 * through ServiceLocator for each message, and if no handler is found the message is ignored. Each
 * method first lets PatchProxy run a patched version.
 */
package com.ss.android.article.lite.channel;

import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.WsReceiverAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.lite.ArticleApplication;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.newmedia.message.WsMsgHandler;

public class WsMessageReceiver implements WsReceiverAdapter.WsReceiverCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void wsCallback(WsChannelMsg msg) {// Ws分发消息回调
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 13291, new Class[]{WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 13291, new Class[]{WsChannelMsg.class}, Void.TYPE);
        } else if (msg != null) {
            int service = msg.getService();
            int method = msg.getMethod();
            // For example, service 4 with method -3 goes through dispatchSocialMsg to
            // onReceiveMeetMsg, while service 1001 with method 2 is ignored.
            switch (service) {
                case 1001:
                    switch (method) {
                        case 1:
                            dispatchNewMediaMsg(msg);
                            return;
                        default:
                            return;
                    }
                case 2:
                case 5:
                    dispatchSmallGameMsg(msg);
                    return;
                case 4:
                    dispatchSocialMsg(msg, method);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Sorts social messages by negative method number. Methods -4, -5, -6 and -12 go to
     * onReceiveFriendActionMsg, -2 and -3 go to onReceiveMeetMsg with the app context, and -10
     * goes to onReceiveTaskMsg. Any other method is ignored.
     */
    private void dispatchSocialMsg(WsChannelMsg msg, int method) {
        if (PatchProxy.isSupport(new Object[]{msg, new Integer(method)}, this, changeQuickRedirect, false, 13292, new Class[]{WsChannelMsg.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg, new Integer(method)}, this, changeQuickRedirect, false, 13292, new Class[]{WsChannelMsg.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        SmallGameDepend handler = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (handler != null) {
            switch (method) {
                case -5:
                case -4:
                case -6:
                case -12:
                    handler.onReceiveFriendActionMsg(msg);
                    break;
                case -3:
                case -2:
                    handler.onReceiveMeetMsg(ArticleApplication.getAppContext(), msg);
                    break;
                case -10:
                    handler.onReceiveTaskMsg(msg);
                    break;
                default:
                    break;
            }}
    }

    private void dispatchSmallGameMsg(WsChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 13293, new Class[]{WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 13293, new Class[]{WsChannelMsg.class}, Void.TYPE);
            return;
        }
        SmallGameDepend handler = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (handler != null) {
            handler.onReceiveMsg(msg);
        }
    }

    private void dispatchNewMediaMsg(WsChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 13294, new Class[]{WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 13294, new Class[]{WsChannelMsg.class}, Void.TYPE);
            return;
        }
        // Only this path catches exceptions. A failure in the lookup or in the handler is reported
        // to ExceptionReporter instead of reaching the channel's caller, whereas the small-game
        // paths let exceptions propagate.
        try {
            WsMsgHandler handler = ServiceLocator.get(WsMsgHandler.class);
            if (handler != null) {
                handler.onReceiveMsg(msg);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }
}
