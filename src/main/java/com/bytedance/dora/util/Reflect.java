/*
 * Exposes a Java object to a J2V8 runtime as a plain V8Object. from() walks the object's public
 * methods and public fields. Methods marked ObjectMethod become V8 functions, built by _method,
 * that call back into the same Java instance. Fields marked Property are copied once, at call
 * time, according to their value type, recursing into arrays and deep properties. Each method
 * checks PatchProxy first and, when it accepts the call, returns its dispatch result instead of
 * running the body. The caller owns the returned V8Object and must release it.
 */
package com.bytedance.dora.util;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflect {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps one Java method as a V8Function bound to obj; the function keeps obj and method
     * reachable for as long as the V8 side holds it.
     */
    @SuppressWarnings({"TryFinallyCanBeTryWithResources", "TryFinallyCanBeTryWithResources", "TryFinallyCanBeTryWithResources"})
    static V8Object _method(final V8 runtime, final Object obj, final Method method) {
        if (PatchProxy.isSupport(new Object[]{runtime, obj, method}, null, changeQuickRedirect, true, 2653, new Class[]{V8.class, Object.class, Method.class}, V8Object.class)) {
            return (V8Object) PatchProxy.accessDispatch(new Object[]{runtime, obj, method}, null, changeQuickRedirect, true, 2653, new Class[]{V8.class, Object.class, Method.class}, V8Object.class);
        }
        return new V8Function(runtime, new JavaCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Called from JavaScript with the whole argument list as one V8Array, which is handed
            // to the Java method as its single argument; this is why from() only accepts methods
            // taking exactly one V8Array. An exception thrown by the method surfaces as
            // InvocationTargetException.
            @Override
            @SuppressWarnings({"TryFinallyCanBeTryWithResources", "TryFinallyCanBeTryWithResources"})
            public Object invoke(V8Object receiver, V8Array parameters) throws InvocationTargetException, IllegalAccessException {
                if (PatchProxy.isSupport(new Object[]{receiver, parameters}, this, changeQuickRedirect, false, 2655, new Class[]{V8Object.class, V8Array.class}, Object.class)) {
                    return PatchProxy.accessDispatch(new Object[]{receiver, parameters}, this, changeQuickRedirect, false, 2655, new Class[]{V8Object.class, V8Array.class}, Object.class);
                }
                try {
                    return method.invoke(obj, parameters);
                } finally {
                    // Both handles are released on every path, including when the method throws,
                    // so the Java method must not keep receiver or parameters after it returns.
                    receiver.release();
                    parameters.release();
                }
            }
        });
    }

    /**
     * Builds a new V8Object from obj; obj must be non-null because its class is read first.
     */
    public static V8Object from(V8 runtime, Object obj) {
        if (PatchProxy.isSupport(new Object[]{runtime, obj}, null, changeQuickRedirect, true, 2654, new Class[]{V8.class, Object.class}, V8Object.class)) {
            return (V8Object) PatchProxy.accessDispatch(new Object[]{runtime, obj}, null, changeQuickRedirect, true, 2654, new Class[]{V8.class, Object.class}, V8Object.class);
        }
        V8Object result = new V8Object(runtime);
        Class cls = obj.getClass();
        // getMethods lists only public methods, inherited ones included, so an annotated
        // non-public method is ignored.
        for (Method method : cls.getMethods()) {
            if (method.getAnnotation(ObjectMethod.class) != null) {
                Class[] pt = method.getParameterTypes();
                // Example: foo(V8Array args) passes, while foo(), foo(String) or foo(V8Array, int)
                // stops the whole conversion with a RuntimeException.
                if (pt.length != 1 || pt[0] != V8Array.class) {
                    throw new RuntimeException("bad method signature: " + cls.getName() + ": " + method.getName());
                }
                String name = method.getName();
                V8Object child = _method(runtime, obj, method);
                result.add(name, (V8Value) child);
                // result now holds the function, so the local handle is released here to keep it
                // from leaking.
                child.release();
            }
        }
        // Only public fields are read; a field whose get fails with IllegalAccessException is
        // skipped rather than failing the conversion.
        for (Field field : cls.getFields()) {
            Property pv = field.getAnnotation(Property.class);
            if (pv != null) {
                Object value;
                try {
                    value = field.get(obj);
                } catch (IllegalAccessException err) {
                    continue;
                }
                String fieldName = field.getName();
                if (value == null) {
                    result.add(fieldName, (V8Value) null);
                } else if (value instanceof String) {
                    result.add(fieldName, (String) value);
                } else if (value instanceof Number) {
                    result.add(fieldName, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    result.add(fieldName, ((Boolean) value).booleanValue());
                } else if (value instanceof V8Value) {
                    result.add(fieldName, (V8Value) value);
                } else if (value.getClass().isArray()) {
                    Class<?> compType = value.getClass().getComponentType();
                    // Only arrays of reference types are handled; int[], double[] and the like
                    // throw.
                    if (compType.isPrimitive()) {
                        throw new RuntimeException("primitive array is not supported: " + cls.getName() + ": " + field.getName());
                    }
                    int len = Array.getLength(value);
                    V8Array array = new V8Array(runtime);
                    if (compType == String.class) {
                        for (int i = 0; i < len; i++) {
                            array.push((String) Array.get(value, i));
                        }
                    } else {
                        // Elements of any other reference type are converted with from() one by
                        // one whatever deep says, so each element's class needs the same
                        // annotations.
                        int i = 0;
                        while (i < len) {
                            V8Object element = from(runtime, Array.get(value, i));
                            array.push((V8Value) element);
                            element.release();
                            i++;
                        }
                    }
                    result.add(fieldName, (V8Value) array);
                    array.release();
                } else if (pv.deep()) {
                    V8Object child = from(runtime, value);
                    result.add(fieldName, (V8Value) child);
                    child.release();
                } else {
                    throw new RuntimeException("bad property type: " + cls.getName() + ": " + field.getName());
                }
            }
        }
        return result;
    }

    /**
     * Runtime retention is required because from() reads these annotations by reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Property {
        // When true, a field holding an arbitrary object is turned into a nested V8Object through
        // from().
        boolean deep() default false;
    }

    /**
     * Marks a public method taking a single V8Array to be exposed under its own name as a
     * JavaScript function.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface ObjectMethod {
    }
}
