/*
 * Hook run when a V8 runtime is created: it builds a ttGameBridge global whose JSCallNative object
 * carries the methods the activity registers together with a new GameV8PvpBridge.
 */
package com.ss.android.smallgame.game;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.miniapp.IRuntimeCreated;

public class RuntimeBridgeInstaller implements IRuntimeCreated {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    RuntimeBridgeInstaller(SGGameActivity activity) {
        this.activity = activity;
    }

    public void onRuntimeCreated(V8 v8) {
        if (PatchProxy.isSupport(new Object[]{v8}, this, changeQuickRedirect, false, 20890, new Class[]{V8.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v8}, this, changeQuickRedirect, false, 20890, new Class[]{V8.class}, Void.TYPE);
            return;
        }
        // A fresh bridge is made for each runtime created.
        GameV8PvpBridge gameV8PvpBridge = new GameV8PvpBridge();
        V8Object bridgeRoot = new V8Object(v8);
        V8Object jsCallNative = new V8Object(v8);
        // Methods are registered before the object is attached, so they are in place when the
        // global becomes visible.
        this.activity.registerJsMethods(jsCallNative, gameV8PvpBridge);
        bridgeRoot.add("JSCallNative", jsCallNative);
        // Kept on the activity until GameReleaseTask releases it.
        this.activity.jsBridgeObject = jsCallNative;
        v8.add("ttGameBridge", bridgeRoot);
        // Only this local handle is released; the global stays reachable from the runtime.
        bridgeRoot.release();
    }
}
