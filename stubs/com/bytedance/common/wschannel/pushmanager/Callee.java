// Stand-in for the SWIG director class Callee of the native PushManager library: observers
// subclass it and get received frames and connection changes.
package com.bytedance.common.wschannel.pushmanager;

public class Callee {
    public void onCallback(CallbackObjectPointerWrapper callbackWrapper) {
    }

    public void onConnectionError(ConnectionState state, String url, String error) {
    }

    public void onConnectionStateChanged(ConnectionState state, String url) {
    }
}
