/*
 * Wraps the LiteProxy lifecycle and app-badge calls in a singleton that keeps the application
 * context, so callers pass no context after the instance exists. Each method runs the usual
 * PatchProxy replacement check first, then forwards to LiteProxy with the stored context. The
 * lifecycle methods also log through Logger.
 */
package com.bytedance.common.plugin.interfaces.pushmanager.client;

import android.content.Context;

import com.bytedance.common.plugin.faces.LiteProxy;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SsRedbadgeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SsRedbadgeManager";
    public static SsRedbadgeManager sRedabadgeManager;
    /**
     * The application context taken from the first inst() call; every forwarded call uses it.
     */
    private Context mContext;

    /**
     * Only the first call's context is used. Later callers get the same instance whatever context
     * they pass, and a null context on the first call throws in the constructor.
     */
    public static synchronized SsRedbadgeManager inst(Context context) {
        synchronized (SsRedbadgeManager.class) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1629, new Class[]{Context.class}, SsRedbadgeManager.class)) {
                return (SsRedbadgeManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1629, new Class[]{Context.class}, SsRedbadgeManager.class);
            }
            if (sRedabadgeManager == null) {
                sRedabadgeManager = new SsRedbadgeManager(context);
            }
            return sRedabadgeManager;
        }
    }

    private SsRedbadgeManager(Context context) {
        // Keeping the application context means the singleton holds no reference to an activity or
        // service that was passed in.
        this.mContext = context.getApplicationContext();
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE);
            return;
        }
        Logger.d(TAG, "onResume() called");
        LiteProxy.inst().onResume(this.mContext);
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1631, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1631, new Class[0], Void.TYPE);
            return;
        }
        Logger.d(TAG, "onPause() called");
        LiteProxy.inst().onPause(this.mContext);
    }

    public void onLogConfigUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], Void.TYPE);
            return;
        }
        Logger.d(TAG, "onLogConfigUpdate() called");
        LiteProxy.inst().onLogConfigUpdate(this.mContext);
    }

    /**
     * Forwards count unchanged. There is no range check here, so zero or negative values reach
     * LiteProxy exactly as given.
     */
    public void applyRedbageCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 1633, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 1633, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            LiteProxy.inst().applyRedbageCount(this.mContext, count);
        }
    }

    public void removeRedbageCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1634, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1634, new Class[0], Void.TYPE);
        } else {
            // The badge is cleared by applying a count of 0, which also passes through
            // applyRedbageCount's own replacement check.
            applyRedbageCount(0);
        }
    }
}
