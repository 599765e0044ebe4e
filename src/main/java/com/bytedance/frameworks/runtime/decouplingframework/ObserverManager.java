package com.bytedance.frameworks.runtime.decouplingframework;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers registered by interface type. getNotifier(type) gives one object of that interface
 * whose every call is passed on to all observers registered under the type (return values:
 * the last observer's, or the type's default when there is none).
 */
public class ObserverManager {
    private static final Map<Class<?>, CopyOnWriteArrayList<Object>> OBSERVERS = new HashMap<>();
    private static final Map<Class<?>, Object> NOTIFIERS = new HashMap<>();

    private ObserverManager() {
    }

    public static <T, K extends T> void register(Class<T> clazz, K observer) {
        registerObserver(clazz, observer);
    }

    public static <T, K extends T> void registerObserver(Class<T> clazz, K observer) {
        if (clazz == null || observer == null) {
            return;
        }
        synchronized (OBSERVERS) {
            CopyOnWriteArrayList<Object> list = OBSERVERS.get(clazz);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                OBSERVERS.put(clazz, list);
            }
            list.addIfAbsent(observer);
        }
    }

    public static <T, K extends T> void unRegisterObserver(Class<T> clazz, K observer) {
        if (clazz == null || observer == null) {
            return;
        }
        synchronized (OBSERVERS) {
            List<Object> list = OBSERVERS.get(clazz);
            if (list != null) {
                list.remove(observer);
            }
        }
    }

    /** Removes the observer from every type it was registered under. */
    public static void unRegister(Object observer) {
        if (observer == null) {
            return;
        }
        synchronized (OBSERVERS) {
            for (List<Object> list : OBSERVERS.values()) {
                list.remove(observer);
            }
        }
    }

    public static <T> List<T> getObservers(Class<T> clazz) {
        List<T> result = new ArrayList<>();
        synchronized (OBSERVERS) {
            List<Object> list = OBSERVERS.get(clazz);
            if (list != null) {
                for (Object o : list) {
                    result.add(clazz.cast(o));
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getNotifier(final Class<T> clazz) {
        if (clazz == null || !clazz.isInterface()) {
            return null;
        }
        synchronized (NOTIFIERS) {
            Object notifier = NOTIFIERS.get(clazz);
            if (notifier == null) {
                notifier = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            if ("equals".equals(method.getName())) {
                                return proxy == args[0];
                            }
                            if ("hashCode".equals(method.getName())) {
                                return System.identityHashCode(proxy);
                            }
                            return "Notifier(" + clazz.getName() + ")";
                        }
                        Object result = null;
                        for (T observer : getObservers(clazz)) {
                            try {
                                result = method.invoke(observer, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        if (result == null && method.getReturnType().isPrimitive()) {
                            return defaultValue(method.getReturnType());
                        }
                        return result;
                    }
                });
                NOTIFIERS.put(clazz, notifier);
            }
            return (T) notifier;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return (char) 0;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}
