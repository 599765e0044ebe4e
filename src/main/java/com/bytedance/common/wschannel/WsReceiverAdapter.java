/*
 * Lazily created, process-wide registry of WsReceiverCallBack listeners that passes each
 * WsChannelMsg to every registered listener. Callers get the shared instance from getInstance()
 * and add or remove listeners. sendWsMsg then delivers to them synchronously on the calling
 * thread, in registration order.
 */
package com.bytedance.common.wschannel;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WsReceiverAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain ArrayList with no locking: insertion order is delivery order, and registerCallBack
     * keeps duplicates out.
     */
    private List<WsReceiverCallBack> mAllCallBacks;
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WsReceiverAdapter mInstance;

    public WsReceiverAdapter() {
        mAllCallBacks = new ArrayList<>();
    }

    public static WsReceiverAdapter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2281, new Class[0], WsReceiverAdapter.class)) {
            return (WsReceiverAdapter)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2281, new Class[0], WsReceiverAdapter.class);
        } else {
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock, stops two threads that both saw null from each building one.
            if (mInstance == null) {
                synchronized (WsReceiverAdapter.class) {
                    if (mInstance == null)
                        mInstance = new WsReceiverAdapter();
                }
            }
            return mInstance;
        }
    }

    public void registerCallBack(WsReceiverCallBack callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, this, changeQuickRedirect, false, 2282, new Class[]{WsReceiverCallBack.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, this, changeQuickRedirect, false, 2282, new Class[]{WsReceiverCallBack.class}, void.class);
            return;
        }
        // Null and already-present listeners (compared with equals) are ignored, so registering
        // the same listener twice still delivers each message to it once.
        if (callBack != null && !mAllCallBacks.contains(callBack))
            mAllCallBacks.add(callBack);
    }

    public void unregisterCallback(WsReceiverCallBack callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, this, changeQuickRedirect, false, 2283, new Class[]{WsReceiverCallBack.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, this, changeQuickRedirect, false, 2283, new Class[]{WsReceiverCallBack.class}, void.class);
            return;
        }
        // Removing null or a listener that was never registered does nothing.
        if (callBack != null && this.mAllCallBacks.contains(callBack))
            this.mAllCallBacks.remove(callBack);
    }

    public void sendWsMsg(WsChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 2284, new Class[]{WsChannelMsg.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 2284, new Class[]{WsChannelMsg.class}, void.class);
            return;
        }
        // Listeners must not register or unregister from inside wsCallback, since changing the
        // list during this loop makes the iterator throw ConcurrentModificationException. An
        // exception from one listener also stops delivery to the listeners after it.
        Iterator<WsReceiverCallBack> iterator = mAllCallBacks.iterator();
        while(iterator.hasNext()) {
            WsReceiverCallBack wsReceiverCallBack;
            if ((wsReceiverCallBack = iterator.next()) != null)
                wsReceiverCallBack.wsCallback(msg);
        }
    }

    /**
     * wsCallback runs on whichever thread calls sendWsMsg.
     */
    public interface WsReceiverCallBack {
        void wsCallback(WsChannelMsg wsChannelMsg);
    }
}
