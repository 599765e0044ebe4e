/*
 * Keeps an IAliPay implementation found at run time and forwards pay calls to it, so callers can
 * always use getInstance().pay(...) even when no implementation exists. getInstance hands out the
 * object that AliPayManagerFactory produces. loadAdapter is the only place that sets the delegate,
 * so it must run before pay does real work. Every method first asks PatchProxy whether a
 * replacement registered in changeQuickRedirect handles it, and if so returns that result without
 * running its own body.
 */
package com.bytedance.article.adapter;

import android.app.Activity;
import android.util.Log;

import com.bytedance.article.dex.util.LazySingleton;
import com.bytedance.common.plugin.faces.LiteProxy;
import com.bytedance.common.plugin.interfaces.alipay.IAliPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * this class is for holding IAliPay delegate and forwarding
 * all interface methods to delegate
 *
 */
public class AliPayManager implements IAliPay {

    /**
     * Static factory whose create() builds the manager; getInstance returns whatever its get()
     * yields.
     */
    private static LazySingleton<AliPayManager> factory = new AliPayManagerFactory();

    /**
     * Null until loadAdapter finds that the LiteProxy instance implements IAliPay; pay checks it
     * on every call.
     */
    private IAliPay delegate;

    public static AliPayManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 649, new Class[0],
                AliPayManager.class)) {
            return (AliPayManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 649,
                    new Class[0], AliPayManager.class);
        } else {
            return factory.get();
        }
    }

    public AliPayManager(){

    }

    /**
     * Static hook read by every PatchProxy check in this class; while PatchProxy reports no
     * support for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 650, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 650, new Class[0],
                    Void.TYPE);
            return;
        }
        // The lookup is skipped once a delegate is held; if LiteProxy.inst() throws or doesn't
        // implement IAliPay, delegate stays null and a later call tries again.
        if (delegate == null) {
            try {
                LiteProxy contextApi = LiteProxy.inst();
                if (contextApi instanceof IAliPay) {
                    delegate = (IAliPay) contextApi;
                }
            } catch (Throwable t) {
                // The failure is only logged, so callers get no sign from loadAdapter that no
                // delegate was found.
                Log.d("DexParty", "load AliPayAdapter exception: " + t);
            }
        }
    }

    @Override
    public String pay(Activity activity, String orderInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, orderInfo}, this, changeQuickRedirect, false, 651,
                new Class[]{Activity.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity, orderInfo}, this, changeQuickRedirect,
                    false, 651, new Class[]{Activity.class, String.class}, String.class);
        } else if (delegate != null) {
            return delegate.pay(activity, orderInfo);
        }
        // Without a delegate, pay returns an empty string rather than null.
        return "";
    }
}
