/*
 * Binds a V8 runtime to a native engine loaded from the "dora" library. boot exposes a
 * GlobalHandle to scripts as the global "Dora", optionally registers the runtime with the
 * inspector, and then initializes the native side, keeping the pointer that every later native
 * call takes. onEnterFrame drives each frame and fires the platform's first-paint listener once.
 * destroy tears everything down in a fixed order. Static helpers reach the instance through a
 * thread-local set in boot, so they work only on the thread that booted it.
 */
package com.bytedance.dora;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;

import com.bytedance.dora.impl.GlobalHandle;
import com.bytedance.dora.util.Reflect;
import com.bytedance.dora.util.Typeface;
import com.bytedance.v8_inspect.Inspect;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

public final class Dora {

    public final DoraPlatform platform;
    private final V8 runtime;
    /**
     * Fixed id used both to register the isolate with the inspector and to dispose it later.
     */
    private final String uuid = "0";
    private final String title;
    /**
     * Native handle returned by _init; zero until boot has run.
     */
    private long ptr;
    private GlobalHandle globalHandle;
    /**
     * Stays true until the first frame that the native side reports as painted.
     */
    private boolean checkFirstPaint = true;

    /**
     * Filled by boot; on any other thread get() returns null, so createSurface and screenshot
     * throw NullPointerException there.
     */
    private static final ThreadLocal<Dora> tls = new ThreadLocal<>();

    static {
        // The library is loaded before any native method is called, and the default font is then
        // taken from the system fonts directory.
        System.loadLibrary("dora");
        _setDefaultFont("/system/fonts/" + Typeface.defaultFont, Typeface.defaultIndex);
    }

    public Dora(DoraPlatform platform, V8 runtime, String title){
        this.platform = platform;
        this.runtime = runtime;
        this.title = title;
    }

    public void boot(){
        this.globalHandle = new GlobalHandle(platform);
        tls.set(this);
        V8Object dora = Reflect.from(runtime, globalHandle);
        runtime.add("Dora", dora);
        // Only this Java handle is released; the runtime's global property still refers to the
        // object.
        dora.release();

        if (platform.enable_inspect) {
            Inspect.start();
            Inspect.onNewIsolate(title, uuid, 0);
            // Queued as a destroy listener, so the inspector drops the isolate during destroy,
            // after native teardown and before the runtime is released.
            platform.destroyListeners.add(new Runnable() {
                @Override
                public void run() {
                    Inspect.onDispose(Dora.this.uuid);
                }
            });
        }

        this.ptr = _init(platform.activity.getAssets());
    }

    public void onEnterFrame(){
        // _onEnterFrame runs every frame because it is the first operand; once it returns true,
        // the listener runs once and is cleared, and checkFirstPaint skips later true results.
        if (_onEnterFrame(ptr) && checkFirstPaint) {
            checkFirstPaint = false;
            if (platform.firstPaintListener != null) {
                platform.firstPaintListener.run();
                platform.firstPaintListener = null;
            }
        }
    }

    /**
     * Steps run in order: stop script execution, destroy the native side, run the listeners,
     * release the runtime with check. Any exception is swallowed, and the remaining steps are
     * skipped.
     */
    public void destroy(boolean check){
        try {
            runtime.terminateExecution();
            _destroy(ptr);
            for(Runnable listener : platform.destroyListeners){
                listener.run();
            }
            runtime.release(check);
        } catch (Exception ignore) {
        }
    }

    public static long createSurface(){
        return _createSurface(tls.get().ptr);
    }

    public static Bitmap screenshot(int arr){
        return tls.get().globalHandle.screenshot(arr);
    }

    public void test_v8_abort(){
        _test_v8_abort(this.ptr);
    }

    private static native void _setDefaultFont(String font, int index);
    private static native long _init(AssetManager asset_manager);
    private static native boolean _onEnterFrame(long ptr);
    private static native long _createSurface(long thiz);
    public static native void _surfaceCreated(long ptr, Surface surf);
    public static native void _surfaceDestroyed(long ptr);
    public static native void _destroySurface(long ptr);
    public static native int[] _screenshot(long ptr, int x, int y, int width);
    private static native void _destroy(long ptr);

    private static native void _test_v8_abort(long ptr);
    public static native Object _global_unref(long ref, boolean release);
    public static native long _global_ref(Object obj);


    /**
     * Passes the message to the handler set through DoraPlatform.setFatalErrorHandler, or does
     * nothing if none is set.
     */
    private static void onFatalError(String message){
        if (DoraPlatform.fatalErrorHandler != null) {
            DoraPlatform.fatalErrorHandler.handle(message);
        }
    }
}
