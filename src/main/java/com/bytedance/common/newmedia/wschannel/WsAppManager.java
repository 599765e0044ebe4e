/*
 * Lazily created singleton that forwards app events (register, unregister, parameter changes,
 * activity resume and pause, plugin download, payload sends) to an adapter class found by
 * reflection at runtime. Every forwarding method first calls loadAdapter, which tries the lookup
 * only once. It then passes its arguments through unchanged when an adapter exists. If the adapter
 * class cannot be loaded or does not implement WsAppCallbacks, adapter stays null and each call
 * does nothing, so callers need no setup beyond getInstance.
 */
package com.bytedance.common.newmedia.wschannel;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class WsAppManager implements WsAppCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives all forwarded calls; it is null until loadAdapter finds a matching class, and it
     * stays null for good if none is found.
     */
    private WsAppCallbacks adapter;
    /**
     * Set before the lookup is tried, so a failed or rejected load is never retried on later
     * calls.
     */
    private boolean adapterLoaded;

    /**
     * Created on the first getInstance call; the static synchronized method keeps two threads from
     * building separate instances.
     */
    private static WsAppManager sInstance;

    private WsAppManager() {
        this.adapterLoaded = false;
        this.adapter = null;
    }

    public static synchronized WsAppManager getInstance() {
        WsAppManager wsAppManager;
        // A patch held in changeQuickRedirect may supply the instance; otherwise the cached
        // singleton is created or reused.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1086, new Class[0], WsAppManager.class)) {
            wsAppManager = (WsAppManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1086, new Class[0], WsAppManager.class);
        } else {
            if (sInstance == null) {
                sInstance = new WsAppManager();
            }
            wsAppManager = sInstance;
        }
        return wsAppManager;
    }

    // Loads the optional adapter implementation by reflection, only on the first call.
    private synchronized void loadAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE);
        } else if (!this.adapterLoaded) {
            this.adapterLoaded = true;
            if (!StringUtils.isEmpty("com.bytedance.common.wschannel.WsAppAdapter")) {
                try {
                    // Class.forName followed by newInstance needs a public no-argument
                    // constructor; any failure, including a missing class, lands in the catch
                    // below.
                    Object newInstance = Class.forName("com.bytedance.common.wschannel.WsAppAdapter").newInstance();
                    // A loaded class that does not implement WsAppCallbacks is dropped without a
                    // log entry, leaving adapter null.
                    if (newInstance instanceof WsAppCallbacks) {
                        this.adapter = (WsAppCallbacks) newInstance;
                    }
                } catch (Throwable t) {
                    // The failure is only logged at debug level, and the manager keeps working as
                    // a no-op.
                    Logger.d("WsAppManager", "load WsAppAdapter exception: " + t);
                }
            }
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void registerWsApp(Context context, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, map}, this, changeQuickRedirect, false, 1088, new Class[]{Context.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, map}, this, changeQuickRedirect, false, 1088, new Class[]{Context.class, Map.class}, Void.TYPE);
            return;
        }
        // loadAdapter is synchronized on this manager, so concurrent first calls run the lookup
        // once; later calls return at the flag check.
        loadAdapter();
        // This null check covers both a failed and a rejected adapter, turning the call into a
        // no-op.
        if (this.adapter != null) {
            this.adapter.registerWsApp(context, map);
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void unRegisterWsApp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1089, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1089, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Follows the same load-then-forward steps as registerWsApp; the context is passed through
        // without any check.
        loadAdapter();
        if (this.adapter != null) {
            this.adapter.unRegisterWsApp(context);
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void onWsAppParametersChange(Context context, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, map}, this, changeQuickRedirect, false, 1090, new Class[]{Context.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, map}, this, changeQuickRedirect, false, 1090, new Class[]{Context.class, Map.class}, Void.TYPE);
            return;
        }
        loadAdapter();
        if (this.adapter != null) {
            // The parameter map is handed over as given; nothing here copies or filters it.
            this.adapter.onWsAppParametersChange(context, map);
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void onActivityResume(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1091, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1091, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        loadAdapter();
        if (this.adapter != null) {
            this.adapter.onActivityResume(context);
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void onActivityPause(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1092, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1092, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        loadAdapter();
        if (this.adapter != null) {
            this.adapter.onActivityPause(context);
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void onPluginDownload(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1093, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1093, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        loadAdapter();
        if (this.adapter != null) {
            this.adapter.onPluginDownload(context);
        }
    }

    @Override // com.bytedance.common.newmedia.wschannel.WsAppCallbacks
    public void sendPayload(Context context, WsChannelMsg wsChannelMsg) {
        if (PatchProxy.isSupport(new Object[]{context, wsChannelMsg}, this, changeQuickRedirect, false, 1094, new Class[]{Context.class, WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, wsChannelMsg}, this, changeQuickRedirect, false, 1094, new Class[]{Context.class, WsChannelMsg.class}, Void.TYPE);
            return;
        }
        loadAdapter();
        if (this.adapter != null) {
            // The message object is handed over as it is; nothing here serializes or validates it
            // before forwarding.
            this.adapter.sendPayload(context, wsChannelMsg);
        }
    }
}
