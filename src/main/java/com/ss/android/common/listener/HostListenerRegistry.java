package com.ss.android.common.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Per-screen registry of objects that follow the host screen's life (e.g. AppData): a screen adds
 * them in onCreate, removes them and releases its registry in onDestroy.
 */
public class HostListenerRegistry {
    private static final WeakHashMap<Context, HostListenerRegistry> REGISTRIES = new WeakHashMap<>();

    private final List<Object> listeners = new ArrayList<>();

    public static synchronized HostListenerRegistry get(Context context) {
        HostListenerRegistry registry = REGISTRIES.get(context);
        if (registry == null) {
            registry = new HostListenerRegistry();
            REGISTRIES.put(context, registry);
        }
        return registry;
    }

    public synchronized void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Drops every listener and forgets this registry's screen. */
    public void release() {
        synchronized (this) {
            listeners.clear();
        }
        synchronized (HostListenerRegistry.class) {
            REGISTRIES.values().remove(this);
        }
    }
}
