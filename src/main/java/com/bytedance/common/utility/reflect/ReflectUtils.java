package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;

/** Calls static methods by name; null when the class or method is not there or throws. */
public class ReflectUtils {
    /** Calls className.methodName(args), matching the method by name and argument count. */
    public static Object invokeStatic(String className, String methodName, Object... args) {
        try {
            Class<?> cls = Class.forName(className);
            Object[] a = args == null ? new Object[0] : args;
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.getParameterTypes().length == a.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(null, a);
                    } catch (IllegalArgumentException ignored) {
                        // another overload may take these arguments
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** Calls cls.methodName with the given parameter types and arguments. */
    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object[] args, Object... unused) {
        try {
            Method m = cls.getDeclaredMethod(methodName, parameterTypes);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (Throwable t) {
            return null;
        }
    }
}
