package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;

/** Finds methods of a class, up its superclasses. */
public class Reflector {
    private final Class<?> type;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(Class<?> type) {
        return new Reflector(type);
    }

    /**
     * The method named name that takes parameterTypes; when parameterTypes is null, the first
     * one whose parameters accept args. Null when there is none.
     */
    public Method findMethod(String name, Class<?>[] parameterTypes, Object... args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (parameterTypes != null) {
                try {
                    Method m = c.getDeclaredMethod(name, parameterTypes);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                }
                continue;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        int n = args == null ? 0 : args.length;
        if (types.length != n) return false;
        for (int i = 0; i < n; i++) {
            if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) return false;
        }
        return true;
    }
}
