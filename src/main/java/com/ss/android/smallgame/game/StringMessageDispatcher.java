/*
 * Delivers one text message to the game's JavaScript through the bridge's onNativePost callback,
 * using the same lookup as the binary dispatcher. The V8 engine is taken from the current runtime,
 * the callback is resolved once and cached on the activity, and the message is passed as the
 * single argument. Nothing happens when the activity is not running, the engine is missing or
 * released, or the callback cannot be found.
 */
package com.ss.android.smallgame.game;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.frontendapiinterface.IRuntime;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.V8Runtime;

public class StringMessageDispatcher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final SGGameActivity activity;
    final String message;

    StringMessageDispatcher(SGGameActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20908, new Class[0], Void.TYPE)) {
            // The running check sits outside the try, so it happens before any runtime lookup.
            // Everything after it is covered by the catch, which prints the error and drops the
            // message.
            if (this.activity.isRunning) {
                try {
                    V8 v8;
                    IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                    if (runtime instanceof V8Runtime) {
                        v8 = ((V8Runtime) runtime).getV8();
                    } else {
                        v8 = null;
                    }
                    if (v8 != null && !v8.isReleased()) {
                        // The lookup runs only while the cached handle is null. tt and
                        // nativeCallJS are released after use, and only the onNativePost handle is
                        // kept.
                        if (this.activity.onNativePostFunction == null) {
                            V8Object tt = v8.getObject("ttGameBridge");
                            if (tt == null) {
                                return;
                            }
                            V8Object res = null;
                            V8Object nativeCallJS = tt.getObject("nativeCallJS");
                            if (!(nativeCallJS == null || nativeCallJS.isUndefined())) {
                                res = nativeCallJS.getObject("onNativePost");
                                nativeCallJS.release();
                            }
                            tt.release();
                            if (res == null) {
                                return;
                            }
                            // A non-function value makes this cast throw, and the catch prints the
                            // error. The cache stays empty, so the lookup is retried on the next
                            // message.
                            this.activity.onNativePostFunction = (V8Function) res;
                        }
                        V8Array v8v = new V8Array(v8);
                        try {
                            v8v.push(this.message);
                            this.activity.onNativePostFunction.call(this.activity.onNativePostFunction, v8v);
                        } finally {
                            v8v.release();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20908, new Class[0], Void.TYPE);
        }
    }
}
