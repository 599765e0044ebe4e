/*
 * Adapts the static service and observer registry in IMClient to the IIMClient interface, so an
 * instance can be used where that interface is expected. Each method passes its arguments
 * unchanged to the IMClient method of the same name and returns its result. When
 * PatchProxy.isSupport returns true, accessDispatch runs instead. The class holds no state of its
 * own; all registrations live in IMClient, so every instance sees the same services and observers.
 */
package com.ss.android.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;

public class IIMClientImpl implements IIMClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T> T getService(Class<T> cls) {
        // The cast to T is unchecked because of erasure, so nothing is verified here. If the
        // dispatched result is not of the requested class, the ClassCastException appears where
        // the caller uses the value.
        return PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, 16636, new Class[]{Class.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, 16636, new Class[]{Class.class}, Object.class) : IMClient.getService(cls);
    }

    @Override
    public <T> void registerService(Class<T> cls, T service) {
        if (PatchProxy.isSupport(new Object[]{cls, service}, this, changeQuickRedirect, false, 16637, new Class[]{Class.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, service}, this, changeQuickRedirect, false, 16637, new Class[]{Class.class, Object.class}, Void.TYPE);
        } else {
            IMClient.registerService(cls, service);
        }
    }

    @Override
    public <T> void unRegisterService(Class<T> cls, T service) {
        if (PatchProxy.isSupport(new Object[]{cls, service}, this, changeQuickRedirect, false, 16638, new Class[]{Class.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, service}, this, changeQuickRedirect, false, 16638, new Class[]{Class.class, Object.class}, Void.TYPE);
        } else {
            IMClient.unRegisterService(cls, service);
        }
    }

    @Override
    public <T, K extends T> void registerObserver(Class<T> cls, K observer) {
        if (PatchProxy.isSupport(new Object[]{cls, observer}, this, changeQuickRedirect, false, 16639, new Class[]{Class.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, observer}, this, changeQuickRedirect, false, 16639, new Class[]{Class.class, Object.class}, Void.TYPE);
        } else {
            IMClient.registerObserver(cls, observer);
        }
    }

    @Override
    public <T, K extends T> void unRegisterObserver(Class<T> cls, K observer) {
        if (PatchProxy.isSupport(new Object[]{cls, observer}, this, changeQuickRedirect, false, 16640, new Class[]{Class.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, observer}, this, changeQuickRedirect, false, 16640, new Class[]{Class.class, Object.class}, Void.TYPE);
        } else {
            IMClient.unRegisterObserver(cls, observer);
        }
    }

    /**
     * This overload takes no class argument, so T is not bound by any parameter.
     * IMClient.unRegisterObserver(Object) alone decides which registrations of the observer are
     * removed.
     */
    @Override
    public <T, K extends T> void unRegisterObserver(K observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 16641, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 16641, new Class[]{Object.class}, Void.TYPE);
        } else {
            IMClient.unRegisterObserver(observer);
        }
    }

    @Override
    public <T> T notifyObserves(Class<T> cls) {
        // Returns whatever IMClient gives for the class, typed as T so the caller gets a value of
        // the requested interface type without casting.
        return PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, 16642, new Class[]{Class.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, 16642, new Class[]{Class.class}, Object.class) : IMClient.notifyObserves(cls);
    }
}
