package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A set of observers held weakly, in the order they were added. Iterating walks a snapshot, so
 * observers may add or remove themselves while being notified.
 */
public class ObserverContainer<T> implements Iterable<T> {
    private final Map<T, Boolean> map = new WeakHashMap<>();
    private final List<java.lang.ref.WeakReference<T>> order = new ArrayList<>();

    public synchronized void add(T t) {
        if (t == null || map.containsKey(t)) return;
        for (Iterator<java.lang.ref.WeakReference<T>> it = order.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) it.remove();
        }
        map.put(t, Boolean.TRUE);
        order.add(new java.lang.ref.WeakReference<>(t));
    }

    public synchronized void remove(T t) {
        if (t == null) return;
        map.remove(t);
        for (Iterator<java.lang.ref.WeakReference<T>> it = order.iterator(); it.hasNext(); ) {
            T o = it.next().get();
            if (o == null || o == t) it.remove();
        }
    }

    public synchronized void clear() {
        map.clear();
        order.clear();
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized boolean isEmpty() {
        return map.isEmpty();
    }

    public synchronized boolean contains(T t) {
        return t != null && map.containsKey(t);
    }

    @Override
    public synchronized Iterator<T> iterator() {
        List<T> snapshot = new ArrayList<>();
        for (java.lang.ref.WeakReference<T> r : order) {
            T o = r.get();
            if (o != null && map.containsKey(o)) snapshot.add(o);
        }
        return snapshot.iterator();
    }
}
