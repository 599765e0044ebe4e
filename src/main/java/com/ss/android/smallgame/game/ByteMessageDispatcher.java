/*
 * Delivers one binary message from the native side to the game's JavaScript. It takes the V8
 * engine from the current runtime, looks up the bridge's onMsg callback once and caches it on the
 * activity, then calls it with the bytes wrapped as a typed array. Nothing is sent when the
 * activity is not running, the runtime is not V8-based, the engine is released, or the callback
 * cannot be found. Any throwable along the way is printed and swallowed.
 */
package com.ss.android.smallgame.game;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8ArrayBuffer;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8TypedArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.frontendapiinterface.IRuntime;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.V8Runtime;

import java.nio.ByteBuffer;

public class ByteMessageDispatcher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final SGGameActivity activity;
    final byte[] bytes;

    ByteMessageDispatcher(SGGameActivity activity, byte[] bytes) {
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20907, new Class[0], Void.TYPE)) {
            try {
                V8 v8;
                if (this.activity.isRunning) {
                    IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                    if (runtime instanceof V8Runtime) {
                        v8 = ((V8Runtime) runtime).getV8();
                    } else {
                        v8 = null;
                    }
                    if (v8 != null && !v8.isReleased()) {
                        // The function is cached in the activity, so the bridge objects are read
                        // only on the first delivery; later calls reuse the cached handle without
                        // touching the global object.
                        if (this.activity.onMsgFunction == null) {
                            V8Object tt = v8.getObject("ttGameBridge");
                            if (tt == null) {
                                return;
                            }
                            V8Object res = null;
                            V8Object nativeCallJS = tt.getObject("nativeCallJS");
                            // Intermediate handles are released as soon as they have been read.
                            // The onMsg handle is kept because it becomes the cached callback.
                            if (!(nativeCallJS == null || nativeCallJS.isUndefined())) {
                                res = nativeCallJS.getObject("onMsg");
                                nativeCallJS.release();
                            }
                            tt.release();
                            if (res == null) {
                                return;
                            }
                            // A value that is not a function makes this cast throw a
                            // ClassCastException. The outer catch prints it and the message is
                            // dropped, and the cache stays null so the lookup is tried again next
                            // time.
                            this.activity.onMsgFunction = (V8Function) res;
                        }
                        V8Array v8v = new V8Array(v8);
                        // The bytes are copied into a direct buffer that backs the V8 ArrayBuffer,
                        // and the typed array is built over it from offset 0 with length
                        // bytes.length.
                        ByteBuffer buffer = ByteBuffer.allocateDirect(this.bytes.length);
                        V8ArrayBuffer v8b = new V8ArrayBuffer(v8, buffer.put(this.bytes, 0, this.bytes.length));
                        V8TypedArray t = new V8TypedArray(v8, v8b, 11, 0, this.bytes.length);
                        v8v.push(t);
                        try {
                            this.activity.onMsgFunction.call(this.activity.onMsgFunction, v8v);
                        } finally {
                            // Native handles created for this call are released once it returns or throws.
                            t.release();
                            v8b.release();
                            v8v.release();
                        }
                    }
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20907, new Class[0], Void.TYPE);
        }
    }
}
