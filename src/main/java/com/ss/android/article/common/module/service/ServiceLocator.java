/*
 * Resolves module interfaces to implementations held by ServiceManager, loading missing ones by
 * reflection from the class names in DependRegistry. getOrLoad is the main path: look up, else
 * instantiate and register, then read back from ServiceManager. register stores a service only
 * when ServiceManager has none for that interface, then notifies the ModuleListeners and fires a
 * one-shot ServiceCallback waiting on that interface. getOrProxy falls back to a dynamic proxy
 * whose methods return default values.
 */
package com.ss.android.article.common.module.service;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorProxy;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.ss.android.article.common.module.depend.DependRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.json.JSONObject;

public class ServiceLocator {
    public static ChangeQuickRedirect quickRedirect;

    private static final String tag = ServiceLocator.class.getSimpleName();
    /**
     * At most one pending callback per interface; registerCallback overwrites an earlier one, and
     * register removes it after calling onReady.
     */
    private static HashMap<Class, ServiceCallback> callbacks = new HashMap<>();

    /**
     * Plain lookup with no loading; returns whatever ServiceManager holds, possibly null.
     */
    public static synchronized <T> T get(Class<T> interfaceClass) {
        return PatchProxy.isSupport(new Object[]{interfaceClass}, null, quickRedirect, true, 12799, new Class[]{Class.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{interfaceClass}, null, quickRedirect, true, 12799, new Class[]{Class.class}, Object.class) : ServiceManager.getService(interfaceClass);
    }

    @Nullable
    public static <T> T getOrLoad(Class<T> interfaceClass) {
        if (PatchProxy.isSupport(new Object[]{interfaceClass}, null, quickRedirect, true, 12800, new Class[]{Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{interfaceClass}, null, quickRedirect, true, 12800, new Class[]{Class.class}, Object.class);
        }
        T t = ServiceManager.getService(interfaceClass);
        if (t == null) {
            // Lookup is by the exact Class object, so only interfaces listed in DependRegistry can
            // be loaded.
            String clsName = DependRegistry.implClassNames.get(interfaceClass);
            if (TextUtils.isEmpty(clsName)) {
                Logger.logException(tag, "classname " + interfaceClass.getName() + " is empty.", new Exception("classname " + interfaceClass.getName() + " is empty."));
            } else {
                try {
                    // Needs an accessible no-argument constructor; if loading or instantiation
                    // throws, t stays null and null is returned.
                    t = (T) Class.forName(clsName).newInstance();
                    register(interfaceClass, t);
                    // Read back after registering, so the caller gets what ServiceManager holds,
                    // which stays an earlier service if one was registered meanwhile, because
                    // register skips interfaces that already have one.
                    t = ServiceManager.getService(interfaceClass);
                } catch (Throwable e) {
                    // Only the class names accepted by shouldReportFailure are logged; other load
                    // failures are silent.
                    if (shouldReportFailure(clsName)) {
                        Logger.logException(tag, "load " + clsName + " exception.", e);
                    }
                }
            }
        }
        return t;
    }

    /**
     * 弃用. 找不到实现时返回一个各方法均返回默认值的动态代理.
     */
    @Deprecated
    public static <T> T getOrProxy(Class<T> interfaceClass) {
        T t = getOrLoad(interfaceClass);
        if (t == null) {
            try {
                DefaultReturnHandler invocationHandler = new DefaultReturnHandler();
                // The proxy is never registered, so each call that fails to load builds a new
                // proxy and may report again.
                t = (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(),
                        new Class[]{interfaceClass}, invocationHandler);
                String clsName = DependRegistry.implClassNames.get(interfaceClass);
                if (TextUtils.isEmpty(clsName)) {
                    // Falls back to the interface name so the report still carries a module name.
                    clsName = interfaceClass.getCanonicalName();
                }
                // Reporting comes after t is set, so if the JSON or monitor call throws, the empty
                // catch swallows it and the proxy is still returned.
                if (shouldReportFailure(clsName)) {
                    JSONObject object = new JSONObject();
                    object.put("module", clsName);
                    MonitorProxy.reportJsonEvent("dex_module_fail", object);
                }
            } catch (Throwable e) {
            }
        }
        return t;
    }

    /**
     * True only for seven fixed implementation class names; null gives false because equals is
     * called on the literals.
     */
    private static boolean shouldReportFailure(String clsName) {
        if (PatchProxy.isSupport(new Object[]{clsName}, null, quickRedirect, true, 12801, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{clsName}, null, quickRedirect, true, 12801, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if ("com.ss.android.feed.FeedDependImpl".equals(clsName) || "com.ss.android.ugc.TopicDependImpl".equals(clsName) || "com.ss.android.mine.MineDependImpl".equals(clsName) || "com.ss.android.video.VideoDependImpl".equals(clsName) || "com.ss.android.wenda.WendaDependImpl".equals(clsName) || "com.ss.android.detail.DetailDependImpl".equals(clsName)) {
            return true;
        } else {
            return "com.ss.android.redpackage.RedPackageDependIml".equals(clsName);
        }
    }


    public static synchronized <T> void register(Class<T> interfaceClass, T service) {
        if (PatchProxy.isSupport(new Object[]{interfaceClass, service}, null, quickRedirect, true, 12802, new Class[]{Class.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{interfaceClass, service}, null, quickRedirect, true, 12802, new Class[]{Class.class, Object.class}, Void.TYPE);
        } else if (service != null) {
            // A null service, or a second service for an interface that already has one, is
            // ignored without notifying listeners or callbacks.
            if (ServiceManager.getService(interfaceClass) == null) {
                ServiceManager.registerService(interfaceClass, service);
                for (com.ss.android.article.common.module.listener.ModuleRegisterListener listener : ModuleListeners.getInstance().getListeners()) {
                    // Listeners run while the class lock is held, so a blocking listener delays
                    // get, register and registerCallback on other threads.
                    listener.onModuleRegistered(interfaceClass);
                }
                ServiceCallback callback = callbacks.get(interfaceClass);
                if (callback != null) {
                    // Fires once and is removed; registerCallback does not check for an existing
                    // service, so the callback only fires on a later first registration.
                    callback.onReady(service);
                    callbacks.remove(interfaceClass);
                }
            }
        }
    }

    public static synchronized <T> void registerCallback(Class<T> interfaceClass, ServiceCallback<T> callback) {
        if (PatchProxy.isSupport(new Object[]{interfaceClass, callback}, null, quickRedirect, true, 12803, new Class[]{Class.class, ServiceCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{interfaceClass, callback}, null, quickRedirect, true, 12803, new Class[]{Class.class, ServiceCallback.class}, Void.TYPE);
        } else {
            callbacks.put(interfaceClass, callback);
        }
    }

    /**
     * Backs getOrProxy: boolean methods return false, other primitive returns get zero of their
     * own type, and object or void methods get null.
     */
    public static class DefaultReturnHandler implements InvocationHandler {
        public static ChangeQuickRedirect quickRedirect;

        public DefaultReturnHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, quickRedirect, false, 12806, new Class[]{Object.class, Method.class, Object[].class}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, quickRedirect, false, 12806, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
            } else if (method.getReturnType().equals(Boolean.TYPE)) {
                return false;
            } else {
                if (method.getReturnType().equals(Long.TYPE)) {
                    return 0L;
                }
                if (method.getReturnType().equals(Short.TYPE)) {
                    return (short) 0;
                }
                if (method.getReturnType().equals(Byte.TYPE)) {
                    return (byte) 0;
                }
                if (method.getReturnType().equals(Character.TYPE)) {
                    return (char) 0;
                }
                if (method.getReturnType().equals(Integer.TYPE)) {
                    return 0;
                }
                if (method.getReturnType().equals(Float.TYPE)) {
                    return Float.valueOf(0.0f);
                }
                if (method.getReturnType().equals(Double.TYPE)) {
                    return Double.valueOf(0.0d);
                }
                return null;
            }
        }
    }

    /**
     * Called once with the instance passed to register.
     */
    public interface ServiceCallback<T> {
        void onReady(T t);
    }
}
