// Stand-in for J2V8's com.eclipsesource.v8.V8Array: a JavaScript array handle, backed by a Rhino
// array (J2V8 is served only for x86 Linux, Rhino runs everywhere).
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8Array extends V8Object {

    public V8Array(V8 v8) {
        super(v8, newArray(v8));
    }

    V8Array(V8 v8, Scriptable array) {
        super(v8, array);
    }

    private static Scriptable newArray(V8 v8) {
        Context cx = V8.enter(v8);
        try {
            return cx.newArray(v8.scope, 0);
        } finally {
            Context.exit();
        }
    }

    public int length() {
        Context cx = V8.enter(v8);
        try {
            Object len = ScriptableObject.getProperty(obj, "length");
            return len instanceof Number ? ((Number) len).intValue() : 0;
        } finally {
            Context.exit();
        }
    }

    Object raw(int index) {
        Context cx = V8.enter(v8);
        try {
            Object value = ScriptableObject.getProperty(obj, index);
            return value == Scriptable.NOT_FOUND ? org.mozilla.javascript.Undefined.instance : value;
        } finally {
            Context.exit();
        }
    }

    public Object get(int index) {
        return v8.toJava(raw(index));
    }

    public int getType(int index) {
        return V8.typeOf(get(index));
    }

    public String getString(int index) {
        Object value = get(index);
        return value == null || value instanceof Undefined ? null : String.valueOf(value);
    }

    public int getInteger(int index) {
        return V8.toInt(get(index));
    }

    public double getDouble(int index) {
        Object value = get(index);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(int index) {
        Object value = get(index);
        return value instanceof Boolean && (Boolean) value;
    }

    public byte[] getBytes(int index, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) V8.toInt(v8.toJava(raw(index + i)));
        }
        return bytes;
    }

    public V8Object getObject(int index) {
        Object value = get(index);
        return value instanceof V8Object ? (V8Object) value : null;
    }

    private V8Array append(Object jsValue) {
        Context cx = V8.enter(v8);
        try {
            int len = length();
            ScriptableObject.putProperty(obj, len, jsValue);
        } finally {
            Context.exit();
        }
        return this;
    }

    public V8Array push(int value) {
        return append(value);
    }

    public V8Array push(double value) {
        return append(value);
    }

    public V8Array push(boolean value) {
        return append(value);
    }

    public V8Array push(String value) {
        return append(value);
    }

    public V8Array push(V8Value value) {
        return append(value == null ? null : value.js());
    }

    public V8Array push(Object value) {
        return append(v8.toJs(value));
    }

    public V8Array pushNull() {
        return append(null);
    }
}
