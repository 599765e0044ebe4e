// Stand-in for J2V8's com.eclipsesource.v8.V8Function: a JavaScript function handle, backed by a
// Rhino Function (J2V8 is served only for x86 Linux, Rhino runs everywhere).
package com.eclipsesource.v8;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class V8Function extends V8Object {

    /** A function whose body is the given Java callback. */
    public V8Function(V8 v8, final JavaCallback callback) {
        super(v8, new NativeFunction(v8) {
            @Override
            Object run(V8Object receiver, V8Array args) throws Exception {
                return callback.invoke(receiver, args);
            }
        });
    }

    V8Function(V8 v8, Function function) {
        super(v8, function);
    }

    /** Calls the function with receiver as this (the global object when null). */
    public Object call(V8Object receiver, V8Array parameters) {
        Scriptable thisObj = receiver == null || receiver.isUndefined() ? v8.scope : receiver.obj;
        return v8.callJs((Function) obj, thisObj, parameters);
    }
}
