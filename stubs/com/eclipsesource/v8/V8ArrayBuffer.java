// Stand-in for J2V8's com.eclipsesource.v8.V8ArrayBuffer: a JavaScript ArrayBuffer handle, backed by
// Rhino's NativeArrayBuffer (J2V8 is served only for x86 Linux, Rhino runs everywhere). The bytes
// are copied in, not shared.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;

import java.nio.ByteBuffer;

public class V8ArrayBuffer extends V8Object {

    public V8ArrayBuffer(V8 v8, int capacity) {
        super(v8, newBuffer(v8, capacity));
    }

    public V8ArrayBuffer(V8 v8, ByteBuffer byteBuffer) {
        super(v8, newBuffer(v8, byteBuffer.capacity()));
        ByteBuffer copy = byteBuffer.duplicate();
        copy.clear();
        copy.get(((NativeArrayBuffer) obj).getBuffer(), 0, byteBuffer.capacity());
    }

    V8ArrayBuffer(V8 v8, NativeArrayBuffer buffer) {
        super(v8, buffer);
    }

    private static Scriptable newBuffer(V8 v8, int capacity) {
        Context cx = V8.enter(v8);
        try {
            return cx.newObject(v8.scope, "ArrayBuffer", new Object[]{capacity});
        } finally {
            Context.exit();
        }
    }
}
