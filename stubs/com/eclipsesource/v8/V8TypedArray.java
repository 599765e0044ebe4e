// Stand-in for J2V8's com.eclipsesource.v8.V8TypedArray: a typed-array view (Uint8Array and the
// like) over an ArrayBuffer, backed by Rhino's typed arrays (J2V8 is served only for x86 Linux).
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class V8TypedArray extends V8Array {

    public V8TypedArray(V8 v8, V8ArrayBuffer buffer, int type, int offset, int size) {
        super(v8, newView(v8, buffer, type, offset, size));
    }

    V8TypedArray(V8 v8, Scriptable view) {
        super(v8, view);
    }

    private static String constructorOf(int type) {
        switch (type) {
            case INT_8_ARRAY:
                return "Int8Array";
            case UNSIGNED_INT_8_ARRAY:
                return "Uint8Array";
            case UNSIGNED_INT_8_CLAMPED_ARRAY:
                return "Uint8ClampedArray";
            case INT_16_ARRAY:
                return "Int16Array";
            case UNSIGNED_INT_16_ARRAY:
                return "Uint16Array";
            case INT_32_ARRAY:
                return "Int32Array";
            case UNSIGNED_INT_32_ARRAY:
                return "Uint32Array";
            case FLOAT_32_ARRAY:
                return "Float32Array";
            case FLOAT_64_ARRAY:
                return "Float64Array";
            default:
                throw new IllegalArgumentException("unsupported typed array type " + type);
        }
    }

    private static Scriptable newView(V8 v8, V8ArrayBuffer buffer, int type, int offset, int size) {
        Context cx = V8.enter(v8);
        try {
            return cx.newObject(v8.scope, constructorOf(type), new Object[]{buffer.obj, offset, size});
        } finally {
            Context.exit();
        }
    }

    public V8ArrayBuffer getBuffer() {
        Object buffer = get("buffer");
        return buffer instanceof V8ArrayBuffer ? (V8ArrayBuffer) buffer : null;
    }
}
