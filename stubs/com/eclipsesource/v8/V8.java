// Stand-in for J2V8's com.eclipsesource.v8.V8, the JavaScript runtime. J2V8 is served only for x86
// Linux; this runs the same scripts on Rhino (org.mozilla:rhino, pure Java, interpreted mode with
// ES6 features) so games' JS runs on every machine. The runtime object is the global object.
package com.eclipsesource.v8;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Wrapper;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

public class V8 extends V8Object {
    private static final Undefined UNDEFINED_VALUE = new Undefined();

    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            cx.setInstructionObserverThreshold(10000);
            return cx;
        }

        @Override
        protected void observeInstructionCount(Context cx, int instructionCount) {
            Object runtime = cx.getThreadLocal(V8.class);
            if (runtime instanceof V8 && ((V8) runtime).terminated) {
                throw new Error("V8 execution terminated");
            }
        }
    };

    final ScriptableObject scope;
    private final V8Locker locker;
    volatile boolean terminated;

    private V8() {
        v8 = this;
        Context cx = FACTORY.enterContext();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        obj = scope;
        locker = new V8Locker();
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    public static V8 createV8Runtime(String globalAlias) {
        V8 runtime = new V8();
        if (globalAlias != null) {
            runtime.scope.put(globalAlias, runtime.scope, runtime.scope);
        }
        return runtime;
    }

    static Context enter(V8 v8) {
        Context cx = FACTORY.enterContext();
        if (v8 != null) {
            cx.putThreadLocal(V8.class, v8);
        }
        return cx;
    }

    public V8Locker getLocker() {
        return locker;
    }

    public Object executeScript(String script) {
        return executeScript(script, "script", 0);
    }

    public Object executeScript(String script, String scriptName, int lineNumber) {
        Context cx = enter(this);
        try {
            return toJava(cx.evaluateString(scope, script, scriptName == null ? "script" : scriptName, lineNumber + 1, null));
        } finally {
            Context.exit();
        }
    }

    public void executeVoidScript(String script) {
        executeScript(script);
    }

    public void executeVoidScript(String script, String scriptName, int lineNumber) {
        executeScript(script, scriptName, lineNumber);
    }

    public int executeIntegerScript(String script) {
        return toInt(executeScript(script));
    }

    public String executeStringScript(String script) {
        Object result = executeScript(script);
        return result == null ? null : String.valueOf(result);
    }

    /** Makes a running script stop at its next instruction check. */
    public void terminateExecution() {
        terminated = true;
    }

    @Override
    public void release() {
        release(false);
    }

    public void release(boolean reportMemoryLeaks) {
        terminated = true;
        released = true;
    }

    // ---- conversions between Rhino values and J2V8-style Java values ----

    Object callJs(Function function, Scriptable thisObj, V8Array parameters) {
        Context cx = enter(this);
        try {
            Object[] args;
            if (parameters == null) {
                args = new Object[0];
            } else {
                int len = parameters.length();
                args = new Object[len];
                for (int i = 0; i < len; i++) {
                    args[i] = parameters.raw(i);
                }
            }
            return toJava(function.call(cx, scope, thisObj, args));
        } finally {
            Context.exit();
        }
    }

    V8Object wrap(Scriptable value) {
        Object java = toJava(value);
        return java instanceof V8Object ? (V8Object) java : new V8Object(this, value);
    }

    Object toJava(Object value) {
        if (value == null) {
            return null;
        }
        if (value == org.mozilla.javascript.Undefined.instance || value == Scriptable.NOT_FOUND) {
            return UNDEFINED_VALUE;
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value instanceof CharSequence || value instanceof ConsString) {
            return value.toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE && !(d == 0 && 1 / d < 0)) {
                return (int) d;
            }
            return d;
        }
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof NativeTypedArrayView) {
            return new V8TypedArray(this, (Scriptable) value);
        }
        if (value instanceof NativeArrayBuffer) {
            return new V8ArrayBuffer(this, (NativeArrayBuffer) value);
        }
        if (value instanceof NativeArray) {
            return new V8Array(this, (Scriptable) value);
        }
        if (value == scope) {
            return this;
        }
        if (value instanceof Function) {
            return new V8Function(this, (Function) value);
        }
        if (value instanceof Scriptable) {
            return new V8Object(this, (Scriptable) value);
        }
        return value;
    }

    Object toJs(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof V8Value) {
            return ((V8Value) value).js();
        }
        if (value instanceof String || value instanceof Boolean || value instanceof Double || value instanceof Integer) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        Context cx = enter(this);
        try {
            return Context.javaToJS(value, scope);
        } finally {
            Context.exit();
        }
    }

    /** Converts a JS argument to the Java parameter type a registered method declares. */
    Object coerce(Object arg, Class<?> type) {
        boolean missing = arg == null || arg == org.mozilla.javascript.Undefined.instance;
        if (type == String.class) {
            return missing ? null : Context.toString(arg);
        }
        if (type == int.class || type == Integer.class) {
            return missing ? (type == int.class ? 0 : null) : (int) Context.toNumber(arg);
        }
        if (type == long.class || type == Long.class) {
            return missing ? (type == long.class ? 0L : null) : (long) Context.toNumber(arg);
        }
        if (type == double.class || type == Double.class) {
            return missing ? (type == double.class ? 0d : null) : Context.toNumber(arg);
        }
        if (type == float.class || type == Float.class) {
            return missing ? (type == float.class ? 0f : null) : (float) Context.toNumber(arg);
        }
        if (type == boolean.class || type == Boolean.class) {
            return missing ? (type == boolean.class ? false : null) : Context.toBoolean(arg);
        }
        Object java = toJava(arg);
        if (java == null || type.isInstance(java)) {
            return java;
        }
        if (java instanceof Undefined) {
            return V8Value.class.isAssignableFrom(type) && type.isInstance(java) ? java : null;
        }
        return null;
    }

    static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static int typeOf(Object value) {
        if (value == null) {
            return NULL;
        }
        if (value instanceof Undefined) {
            return UNDEFINED;
        }
        if (value instanceof Integer) {
            return INTEGER;
        }
        if (value instanceof Number) {
            return DOUBLE;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof String) {
            return STRING;
        }
        if (value instanceof V8TypedArray) {
            return V8_TYPED_ARRAY;
        }
        if (value instanceof V8ArrayBuffer) {
            return V8_ARRAY_BUFFER;
        }
        if (value instanceof V8Array) {
            return V8_ARRAY;
        }
        if (value instanceof V8Function) {
            return V8_FUNCTION;
        }
        return V8_OBJECT;
    }

    @SuppressWarnings("unused")
    private static boolean isCallable(Object value) {
        return value instanceof Callable;
    }
}
