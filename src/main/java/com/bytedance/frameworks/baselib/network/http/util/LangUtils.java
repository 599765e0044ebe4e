package com.bytedance.frameworks.baselib.network.http.util;

/** equals/hashCode helpers for value classes. */
public final class LangUtils {
    public static final int HASH_SEED = 17;
    public static final int HASH_OFFSET = 37;

    private LangUtils() {
    }

    public static int hashCode(int seed, int hashcode) {
        return seed * HASH_OFFSET + hashcode;
    }

    public static int hashCode(int seed, boolean b) {
        return hashCode(seed, b ? 1 : 0);
    }

    public static int hashCode(int seed, Object obj) {
        return hashCode(seed, obj != null ? obj.hashCode() : 0);
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        return java.util.Arrays.equals(a, b);
    }
}
