/*
 * Runnable that forwards a network change, given as a type and a state integer, to the game's
 * JavaScript by calling ttGameBridge.nativeCallJS.onNetworkChange in the V8 runtime. The function
 * is looked up on first use and cached on the activity as networkCallback, which GameReleaseTask
 * releases and clears. Nothing is sent while the game is not loaded, when the runtime is not a
 * V8Runtime or its V8 is released, or when the function cannot be found.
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

public class NetworkChangeNotifier implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;
    final int state;
    final int type;

    NetworkChangeNotifier(SGGameActivity activity, int type, int state) {
        this.activity = activity;
        this.type = type;
        this.state = state;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20899, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20899, new Class[0], Void.TYPE);
        } else if (this.activity.isGameLoaded) {
            try {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = runtime instanceof V8Runtime ? ((V8Runtime) runtime).getV8() : null;
                // A runtime of another kind leaves v8 null, so the change is skipped.
                if (v8 != null && !v8.isReleased()) {
                    // The lookup runs only while no function is cached; after GameReleaseTask
                    // clears the field, the next change looks it up again.
                    if (this.activity.networkCallback == null) {
                        V8Object object = v8.getObject("ttGameBridge");
                        if (object != null) {
                            V8Object nativeCallJs = object.getObject("nativeCallJS");
                            V8Object onNetworkChange;
                            if (nativeCallJs != null && !nativeCallJs.isUndefined()) {
                                onNetworkChange = nativeCallJs.getObject("onNetworkChange");
                                // Intermediate objects are released once read, so only the
                                // function handle kept as networkCallback stays open.
                                nativeCallJs.release();
                            } else {
                                onNetworkChange = null;
                            }
                            object.release();
                            if (onNetworkChange != null) {
                                this.activity.networkCallback = (V8Function) onNetworkChange;
                            } else {
                                // Without the JavaScript handler the change is dropped, and the
                                // next run tries the lookup again.
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    if (this.activity.networkCallback != null) {
                        // Arguments go in the order type, then state; the array is released in
                        // finally even if the call throws.
                        V8Array v8Array = new V8Array(v8);
                        try {
                            v8Array.push(this.type);
                            v8Array.push(this.state);
                            this.activity.networkCallback.call(null, v8Array);
                        } finally {
                            v8Array.release();
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }
}
