/*
 * Wraps a V8 engine behind the runtime interface and holds it weakly, so this wrapper does not
 * keep the engine alive.
 */
package com.tt.miniapp;

import com.eclipsesource.v8.V8;
import com.tt.frontendapiinterface.IRuntime;

import java.lang.ref.WeakReference;

/**
 * js 运行时对象
 */
public class V8Runtime implements IRuntime {

    private WeakReference<V8> mV8;

    public V8Runtime(V8 v8) {
        mV8 = new WeakReference<>(v8);
    }

    @Override
    public void executeScript(String script) {
        // Once the engine is collected, scripts are silently dropped, and script errors are
        // printed, not rethrown.
        if (mV8.get() != null) {
            try {
                mV8.get().executeScript(script);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public V8 getV8() {
        return mV8.get();
    }
}
