/*
 * Forwards the websocket-channel inject call to an adapter class that is loaded by name at
 * runtime, through a lazily created singleton. wschannelInject asks getRealClient for the adapter,
 * and getRealClient instantiates it on first success and caches it in mRealClient. When the class
 * is missing, cannot be instantiated or does not implement IWsChannelClient, the call does
 * nothing. Both methods first hand control to a registered patch, when one applies.
 */
package com.bytedance.common.plugin.interfaces.wschannel;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WsChannelManager implements IWsChannelClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "WsChannelManager";
    private static final String CLASS_WSCHANNEL_ADAPTER = "com.bytedance.common.wschannel.WsChannelClientAdapter";
    /**
     * Stays null until a load succeeds, so each call after a failed load retries the reflective
     * lookup; volatile makes a stored adapter visible to other threads.
     */
    private volatile IWsChannelClient mRealClient;

    /**
     * The instance is built when Holder is first initialized, which the JVM performs once, on the
     * first getInstance call.
     */
    private static class Holder {
        static WsChannelManager instance = new WsChannelManager();
    }

    private WsChannelManager() {

    }

    public static WsChannelManager getInstance() {
        return Holder.instance;
    }

    // The adapter is loaded reflectively; the client stays null when it is not available.
    private IWsChannelClient getRealClient() {
        // With a patch registered in changeQuickRedirect for index 1810, the patch's result
        // replaces the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1810, new Class[0], IWsChannelClient.class)) {
            return (IWsChannelClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1810, new Class[0], IWsChannelClient.class);
        }
        if (mRealClient == null) {
            try {
                Object object = Class.forName(CLASS_WSCHANNEL_ADAPTER).newInstance();
                // An object of another type is dropped, leaving mRealClient null.
                if (object instanceof IWsChannelClient) {
                    mRealClient = (IWsChannelClient) object;
                }
            } catch (ClassNotFoundException e) {
                Logger.error(TAG, "getRealClient", e);
            } catch (InstantiationException e) {
                Logger.error(TAG, "getRealClient", e);
            } catch (IllegalAccessException e) {
                Logger.error(TAG, "getRealClient", e);
            }
        }
        return mRealClient;
    }


    @Override
    public void wschannelInject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1811, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1811, new Class[0], Void.TYPE);
            return;
        }
        IWsChannelClient realClient = getRealClient();
        // A null adapter turns the inject call into a no-op.
        if (realClient != null) {
            realClient.wschannelInject();
        }
    }
}
