// Stand-in for J2V8's com.eclipsesource.v8.V8Object: a JavaScript object handle, backed by a Rhino
// Scriptable (J2V8 is served only for x86 Linux, Rhino runs everywhere).
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class V8Object extends V8Value {
    Scriptable obj;

    protected V8Object() {
    }

    public V8Object(V8 v8) {
        super(v8);
        Context cx = V8.enter(v8);
        try {
            obj = cx.newObject(v8.scope);
        } finally {
            Context.exit();
        }
    }

    V8Object(V8 v8, Scriptable obj) {
        super(v8);
        this.obj = obj;
    }

    @Override
    Object js() {
        return obj;
    }

    private V8Object put(String key, Object value) {
        Context cx = V8.enter(v8);
        try {
            ScriptableObject.putProperty(obj, key, value);
        } finally {
            Context.exit();
        }
        return this;
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, double value) {
        return put(key, value);
    }

    public V8Object add(String key, boolean value) {
        return put(key, value);
    }

    public V8Object add(String key, String value) {
        return put(key, value);
    }

    public V8Object add(String key, V8Value value) {
        return put(key, value == null ? null : value.js());
    }

    public boolean contains(String key) {
        Context cx = V8.enter(v8);
        try {
            return ScriptableObject.hasProperty(obj, key);
        } finally {
            Context.exit();
        }
    }

    Object raw(String key) {
        Context cx = V8.enter(v8);
        try {
            Object value = ScriptableObject.getProperty(obj, key);
            return value == Scriptable.NOT_FOUND ? org.mozilla.javascript.Undefined.instance : value;
        } finally {
            Context.exit();
        }
    }

    public Object get(String key) {
        return v8.toJava(raw(key));
    }

    public int getType(String key) {
        return V8.typeOf(get(key));
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null || value instanceof Undefined ? null : String.valueOf(value);
    }

    public int getInteger(String key) {
        return V8.toInt(get(key));
    }

    public double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    /** Returns the object under key, the undefined handle when there is none, null for a primitive. */
    public V8Object getObject(String key) {
        Object value = get(key);
        return value instanceof V8Object ? (V8Object) value : null;
    }

    public V8Object registerJavaMethod(final JavaCallback callback, String jsName) {
        return put(jsName, new NativeFunction(v8) {
            @Override
            Object run(V8Object receiver, V8Array args) throws Exception {
                return callback.invoke(receiver, args);
            }
        });
    }

    public V8Object registerJavaMethod(final JavaVoidCallback callback, String jsName) {
        return put(jsName, new NativeFunction(v8) {
            @Override
            Object run(V8Object receiver, V8Array args) {
                callback.invoke(receiver, args);
                return null;
            }
        });
    }

    /** Binds jsName to the public method methodName(parameterTypes) of object. */
    public V8Object registerJavaMethod(final Object object, String methodName, String jsName, final Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = object.getClass().getMethod(methodName, parameterTypes);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        return put(jsName, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    Object arg = i < args.length ? args[i] : org.mozilla.javascript.Undefined.instance;
                    javaArgs[i] = v8.coerce(arg, parameterTypes[i]);
                }
                try {
                    return v8.toJs(method.invoke(object, javaArgs));
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw Context.throwAsScriptRuntimeEx(cause);
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
        });
    }

    @Override
    public String toString() {
        Context cx = V8.enter(v8);
        try {
            return Context.toString(obj);
        } catch (RuntimeException e) {
            return "[object Object]";
        } finally {
            Context.exit();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof V8Object && ((V8Object) other).obj == obj;
    }

    @Override
    public int hashCode() {
        return obj == null ? 0 : obj.hashCode();
    }

    /** The undefined value, as J2V8 hands it out for missing properties. */
    public static class Undefined extends V8Object {
        @Override
        public boolean isUndefined() {
            return true;
        }

        @Override
        Object js() {
            return org.mozilla.javascript.Undefined.instance;
        }

        @Override
        public Object get(String key) {
            return this;
        }

        @Override
        public void release() {
        }

        @Override
        public String toString() {
            return "undefined";
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Undefined;
        }

        @Override
        public int hashCode() {
            return 919;
        }
    }

    /** A JavaScript function whose body is Java: receiver and arguments arrive as handles. */
    abstract static class NativeFunction extends BaseFunction {
        final V8 v8;

        NativeFunction(V8 v8) {
            this.v8 = v8;
            setPrototype(ScriptableObject.getFunctionPrototype(v8.scope));
            setParentScope(v8.scope);
        }

        abstract Object run(V8Object receiver, V8Array args) throws Exception;

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            // The global object arrives as a handle of its own (as in J2V8), so a callback that
            // releases its receiver does not release the runtime.
            V8Object receiver = thisObj == null || thisObj == v8.scope ? new V8Object(v8, v8.scope) : v8.wrap(thisObj);
            V8Array array = new V8Array(v8, cx.newArray(v8.scope, args));
            try {
                return v8.toJs(run(receiver, array));
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw Context.throwAsScriptRuntimeEx(e);
            }
        }
    }
}
