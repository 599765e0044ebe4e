package com.bytedance.common.utility.collection;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks. */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean isEmpty(T[] a) {
        return a == null || a.length == 0;
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
