package com.bytedance.common.plugin.framework.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A map whose entries are found by two keys together.
 */
public class TwoKeyMap<K1, K2, V> {
    private final Map<K1, Map<K2, V>> mMap = new HashMap<>();

    public synchronized void put(K1 key1, K2 key2, V value) {
        Map<K2, V> inner = mMap.get(key1);
        if (inner == null) {
            inner = new HashMap<>();
            mMap.put(key1, inner);
        }
        inner.put(key2, value);
    }

    public synchronized V get(K1 key1, K2 key2) {
        Map<K2, V> inner = mMap.get(key1);
        return inner == null ? null : inner.get(key2);
    }

    public synchronized boolean containsKey(K1 key1, K2 key2) {
        Map<K2, V> inner = mMap.get(key1);
        return inner != null && inner.containsKey(key2);
    }

    public synchronized V remove(K1 key1, K2 key2) {
        Map<K2, V> inner = mMap.get(key1);
        if (inner == null) {
            return null;
        }
        V value = inner.remove(key2);
        if (inner.isEmpty()) {
            mMap.remove(key1);
        }
        return value;
    }
}
