package com.ss.android.messagebus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus. register(obj) collects obj's methods annotated with {@link Subscriber}
 * (one parameter each, looked up through the class and its superclasses); post(event) calls every
 * registered method whose parameter type accepts the event. Calls run on the main thread: at once
 * when posted from it, otherwise posted to it. An object is held until unregister.
 */
public final class MessageBus {
    private static final String TAG = "MessageBus";
    private static final List<Registration> sRegistrations = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, List<Method>> sMethodCache = new ConcurrentHashMap<>();
    private static Handler sMainHandler;

    private MessageBus() {
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (sRegistrations) {
            for (Registration r : sRegistrations) {
                if (r.target == subscriber) {
                    return;
                }
            }
            for (Method m : subscriberMethods(subscriber.getClass())) {
                sRegistrations.add(new Registration(subscriber, m));
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (sRegistrations) {
            List<Registration> gone = new ArrayList<>();
            for (Registration r : sRegistrations) {
                if (r.target == subscriber) {
                    r.active = false;
                    gone.add(r);
                }
            }
            sRegistrations.removeAll(gone);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        for (Registration r : sRegistrations) {
            if (r.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    public static void post(final Object event) {
        if (event == null) {
            return;
        }
        final List<Registration> targets = new ArrayList<>();
        for (Registration r : sRegistrations) {
            if (r.method.getParameterTypes()[0].isInstance(event)) {
                targets.add(r);
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                for (Registration r : targets) {
                    r.invoke(event);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            mainHandler().post(delivery);
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static List<Method> subscriberMethods(Class<?> type) {
        List<Method> cached = sMethodCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Method> methods = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Method[] declared;
            try {
                declared = c.getDeclaredMethods();
            } catch (Throwable t) {
                continue;
            }
            for (Method m : declared) {
                if (!m.isAnnotationPresent(Subscriber.class) || m.getParameterTypes().length != 1 || m.isBridge()) {
                    continue;
                }
                String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                if (seen.contains(key)) {
                    continue; // overridden in a subclass: the subclass method was taken already
                }
                seen.add(key);
                m.setAccessible(true);
                methods.add(m);
            }
        }
        sMethodCache.put(type, methods);
        return methods;
    }

    private static final class Registration {
        final Object target;
        final Method method;
        volatile boolean active = true;

        Registration(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                Log.w(TAG, "subscriber failed: " + method, cause);
            } catch (IllegalAccessException e) {
                Log.w(TAG, "cannot call " + method, e);
            }
        }
    }
}
