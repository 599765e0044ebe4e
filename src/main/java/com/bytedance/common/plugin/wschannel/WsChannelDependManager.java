/*
 * Forwards network-type queries, native library loading and debug logging to a host adapter stored
 * through setAdapter, and falls back to 0, false or doing nothing while no adapter is set. One
 * shared instance is created lazily by inst() with double-checked locking.
 * WsChannelPlugin.setAdapter stores the host's implementation here, and the plugin later reads it
 * back through inst().
 */
package com.bytedance.common.plugin.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WsChannelDependManager implements IWsChannelDepend {
    /**
     * Passed to every PatchProxy check in this class; when a check succeeds, the dispatched call
     * replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance, built on the first inst() call and returned unchanged afterwards.
     */
    private static WsChannelDependManager sWsChannelDependManager;

    /**
     * Host implementation that every forwarding method delegates to; it is null until setAdapter
     * runs, and the fallback results below apply while it is null.
     */
    private IWsChannelDepend mWsChannelDependAdapter;

    public static WsChannelDependManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1823, new Class[0], WsChannelDependManager.class)) {
            return (WsChannelDependManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1823, new Class[0], WsChannelDependManager.class);
        }
        if (sWsChannelDependManager == null) {
            synchronized (WsChannelDependManager.class) {
                // The second null check inside the class lock stops two threads that both saw null
                // outside it from each creating an instance.
                if (sWsChannelDependManager == null) {
                    sWsChannelDependManager = new WsChannelDependManager();
                }
            }
        }
        return sWsChannelDependManager;
    }

    @Override
    public int getNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1824, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1824, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        if (mWsChannelDependAdapter != null) {
            return mWsChannelDependAdapter.getNetworkType(context);
        }
        // With no adapter, 0 is reported as the network type, and WsChannelPlugin passes that
        // value straight into ConnectionParams.setNetwork.
        return 0;
    }

    @Override
    public void loadLibrary(Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name}, this, changeQuickRedirect, false, 1825, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, name}, this, changeQuickRedirect, false, 1825, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (mWsChannelDependAdapter != null) {
            mWsChannelDependAdapter.loadLibrary(context, name);
        }
    }

    @Override
    public void loggerD(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, false, 1826, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, false, 1826, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (mWsChannelDependAdapter != null) {
            mWsChannelDependAdapter.loggerD(tag, msg);
        }
    }

    @Override
    public boolean loggerDebug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (mWsChannelDependAdapter != null) {
            return mWsChannelDependAdapter.loggerDebug();
        }
        return false;
    }

    @Override
    public void setAdapter(IWsChannelDepend adapter) {
        // Replaces any earlier adapter, with no null check; passing null brings back the fallback
        // results for every method.
        this.mWsChannelDependAdapter = adapter;
    }
}
