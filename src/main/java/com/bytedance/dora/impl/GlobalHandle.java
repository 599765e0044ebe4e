/*
 * Lets a V8 JavaScript runtime load resources, decode bitmaps, play media and create or destroy
 * native drawing surfaces backed by SurfaceViews. Each script-facing method takes its arguments as
 * one V8Array. Native objects handed to script are wrapped with Dora._global_ref, and the numeric
 * handle comes back as a double for later calls. View work is posted to the activity's UI thread,
 * and createSurface blocks its caller until the SurfaceView has a surface. Canvases are kept in a
 * map keyed by native pointer, which screenshot and destroySurface read.
 */
package com.bytedance.dora.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.dora.Dora;
import com.bytedance.dora.DoraPlatform;
import com.bytedance.dora.event_loop.EventEmitter;
import com.bytedance.dora.event_loop.Resolver;
import com.bytedance.dora.util.Reflect;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

import java.io.IOException;
import java.util.WeakHashMap;

public final class GlobalHandle {
    final DoraPlatform platform;

    /**
     * width, height and density are exposed to script and are set only in the constructor, so they
     * show the container size at construction time.
     */
    @Reflect.Property
    public int width;
    @Reflect.Property
    public int height;
    @Reflect.Property
    public float density;

    private final EventEmitter viewEventEmitter = new EventEmitter();

    /**
     * Weak keys let an entry vanish once its player is no longer strongly reachable; state 6 of
     * setMediaState adds entries and state 7 removes them.
     */
    final WeakHashMap<MediaPlayer, SurfaceView> playerSurfaces = new WeakHashMap<>();
    /**
     * Keyed by the native pointer from Dora.createSurface, the same number createSurface returns
     * to script.
     */
    private final LongSparseArray<CanvasContext> canvases = new LongSparseArray<>();

    public GlobalHandle(DoraPlatform platform) {
        this.platform = platform;
        View container = platform.container;
        // Before the container has been laid out, Android reports 0 for both sizes.
        width = container.getWidth();
        height = container.getHeight();
        WindowManager windowManager = (WindowManager) platform.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        density = dm.density;
    }

    @Reflect.ObjectMethod
    public void setEventCallback(V8Array array) {
        // The first argument must be a V8Function, otherwise the cast throws ClassCastException.
        viewEventEmitter.setup(platform, (V8Function) array.get(0));
    }

    @Reflect.ObjectMethod
    public void installSensorEvent(V8Array array) {
        viewEventEmitter.installSensorEvent();
    }

    @Reflect.ObjectMethod
    public Double loadRef(V8Array array) throws IOException {
        String resourcePath = array.getString(0);

        byte[] bytes = platform.loader.load(resourcePath);
        // Script numbers are doubles, so the reference is widened here and cast back to long by
        // callers such as setMediaState.
        return (double) Dora._global_ref(bytes);
    }

    @Reflect.ObjectMethod
    public String loadString(V8Array array) throws IOException {
        String resourcePath = array.getString(0);

        byte[] bytes = platform.loader.load(resourcePath);
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    @Reflect.ObjectMethod
    public void loadBitmapAsync(V8Array array) {
        String url = array.getString(0);
        V8Function callback = (V8Function) array.getObject(1);
        // Every branch below ends by resolving this one resolver, either asynchronously through
        // the network or loader, or at once for data URLs.
        Resolver resolver = Resolver.bitmapCallback(platform, callback);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            platform.get(url, resolver);
        } else if (url.startsWith("data:")) {
            int startIndex = url.indexOf(',');
            // The payload is taken from the first comma onward and decoded synchronously; a data
            // URL with no comma makes indexOf return -1, and substring then throws.
            byte[] data = Base64.decode(url.substring(startIndex), Base64.DEFAULT);
            resolver.resolve(data);
        } else if (url.startsWith("ttfile:")) {
            platform.loader.load(url, resolver);
        } else {
            // strip a leading "/" or "./" to get a path relative to the loader root
            if (url.charAt(0) == '/') {
                url = url.substring(1);
            } else if (url.charAt(0) == '.' && url.charAt(1) == '/') {
                url = url.substring(2);
            }
            platform.loader.load(url, resolver);
        }
    }

    @Reflect.ObjectMethod
    public V8Object loadMedia(V8Array array) throws Throwable {
        String url = array.getString(0);
        MediaPlayer player = platform.loadMedia(url);
        // A null player reaches script as a thrown error instead of a media object.
        if (player == null) {
            throw new RuntimeException("load failed");
        }

        // Release is also tied to platform teardown, so the player is freed even if script never
        // sends state 5.
        platform.destroyListeners.add(new Runnable() {
            @Override
            public void run() {
                player.release();
            }
        });

        V8Object object = new V8Object(array.getRuntime());
        // media_ref is the handle script later passes as the first argument of setMediaState.
        object.add("media_ref", Dora._global_ref(player));
        object.add("width", player.getVideoWidth());
        object.add("height", player.getVideoHeight());
        return object;
    }

    @Reflect.ObjectMethod
    public void setMediaState(V8Array array) throws Throwable {
        // Recovers the long handle that loadMedia sent out as a double.
        long handlePtr = (long) array.getDouble(0);
        int state = array.getInteger(1);

        // state 5 releases the player, so its global reference is dropped as well
        MediaPlayer player = (MediaPlayer) Dora._global_unref(handlePtr, state == 5);
        // 1 starts, 2 pauses, 3 seeks to a millisecond position, 4 stops or prepares by a flag, 5
        // releases, 6 attaches a SurfaceView and 7 detaches it; any other value does nothing after
        // the lookup.
        switch (state) {
            case 1: {
                player.start();
                break;
            }
            case 2: {
                player.pause();
                break;
            }
            case 3: {
                int pos = array.getInteger(2);
                player.seekTo(pos);
                break;
            }
            case 4: {
                boolean reset = array.getBoolean(2);
                if (reset) {
                    player.stop();
                } else {
                    // prepare is synchronous and its IOException or IllegalStateException
                    // propagates to script.
                    player.prepare();
                }
                break;
            }
            case 5: {
                player.release();
                break;
            }
            case 6: {
                // Final copies are captured by the UI-thread runnable, which runs after this
                // method has returned.
                final int x = array.getInteger(2);
                final int y = array.getInteger(3);
                final int w = array.getInteger(4);
                final int h = array.getInteger(5);
                platform.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final SurfaceView view = platform.surfaceManager.create(x, y, w, h);
                        // Recorded so state 7 can find and remove this view later.
                        playerSurfaces.put(player, view);
                        view.getHolder().addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                                // The display is attached only once the surface exists and is
                                // cleared in surfaceDestroyed, so the player never draws to a
                                // destroyed surface.
                                player.setDisplay(surfaceHolder);
                                System.out.println("setting display " + x + "," + y + "," + w + "," + h);
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                                player.setDisplay(null);
                            }
                        });
                    }
                });
                break;
            }
            case 7: {
                platform.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final SurfaceView view = playerSurfaces.remove(player);
                        // Nothing is done when state 6 never ran for this player or the view was
                        // already removed.
                        if (view == null) return;
                        platform.surfaceManager.destroy(view);
                    }
                });
                break;
            }
        }
    }

    /**
     * Uses the canvas at index 0, which is the lowest native pointer, since LongSparseArray keeps
     * keys sorted. divide is a right shift of both sides: a 1080x1920 canvas with divide 1 yields
     * a 540x960 bitmap. A null pixel array from native gives a null result.
     */
    public Bitmap screenshot(int divide) {
        CanvasContext context = canvases.valueAt(0);
        if (context == null) throw new IllegalArgumentException("SurfaceView not found");

        int[] pixels = Dora._screenshot(context.ptr, context.width, context.height, divide);
        if (pixels == null) return null;

        return Bitmap.createBitmap(
                pixels,
                context.width >> divide, context.height >> divide,
                Bitmap.Config.ARGB_8888);
    }

    @Reflect.ObjectMethod
    public double createSurface(V8Array array) throws Throwable {
        // Script numbers arrive as doubles and are truncated toward zero.
        int x = (int) array.getDouble(0);
        int y = (int) array.getDouble(1);
        final int w = (int) array.getDouble(2);
        final int h = (int) array.getDouble(3);

        // The constructor allocates the native surface handle at once, before any view exists.
        final CanvasContext context = new CanvasContext(platform, w, h);

        platform.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SurfaceView view = platform.surfaceManager.create(x, y, w, h);
                context.setSurfaceView(view);
            }
        });

        // Blocks until the UI thread hands over a SurfaceView with a valid surface. It must be
        // called off the UI thread, because there runOnUiThread runs inline and the surfaceCreated
        // callback that would wake this wait could never be delivered.
        context.waitForSurface();
        long nativePtr = context.ptr;
        canvases.put(nativePtr, context);
        return nativePtr;
    }

    @Reflect.ObjectMethod
    public void destroySurface(V8Array array) throws Throwable {
        long nativePtr = (long) array.getDouble(0);

        // An unknown pointer gives null here and the next line throws NullPointerException.
        final CanvasContext context = canvases.get(nativePtr);
        Surface surface = context.view.getHolder().getSurface();
        if (surface != null) {
            surface.release();
        }

        Dora._destroySurface(nativePtr);

        // After removal, screenshot can no longer pick this canvas.
        canvases.remove(nativePtr);

        // The view itself is removed on the UI thread, after the native side has been torn down.
        platform.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platform.surfaceManager.destroy(context.view);
            }
        });
    }

    /**
     * Pairs a native surface pointer with its SurfaceView. Its monitor is the handshake between
     * the UI thread, which calls onSurface, and the creating thread, which waits in
     * waitForSurface. Afterwards, as a SurfaceHolder callback, it forwards later surface lifecycle
     * changes to native code through platform.queue.
     */
    static class CanvasContext implements SurfaceHolder.Callback {
        SurfaceView view;
        final long ptr;
        final DoraPlatform platform;

        final int width;
        final int height;

        CanvasContext(DoraPlatform platform, int width, int height) {
            this.ptr = Dora.createSurface();
            this.platform = platform;
            this.width = width;
            this.height = height;
        }

        void setSurfaceView(SurfaceView view) {
            // If the surface is already valid it is used at once; otherwise a one-shot callback
            // removes itself on the first surfaceCreated.
            if (view.getHolder().getSurface().isValid()) {
                onSurface(view);
            } else {
                view.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder surfaceHolder) {
                        surfaceHolder.removeCallback(this);
                        onSurface(view);
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                    }
                });
            }
        }

        void onSurface(SurfaceView view) {
            // Assigning and notifying under the same lock the waiter holds means the update can't
            // be missed between its null check and wait.
            synchronized (this) {
                this.view = view;
                this.notify();
            }
            // From here on, later creations and destructions of the surface reach native code
            // through this object's callbacks.
            view.getHolder().addCallback(this);
        }

        synchronized void waitForSurface() {
            // The loop covers spurious wakeups, and interrupts are swallowed so the wait continues
            // until a view arrives.
            while (view == null) {
                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }

            Surface surface = view.getHolder().getSurface();
            // The first surface is reported on the waiting thread itself, while later ones go
            // through platform.queue.
            Dora._surfaceCreated(ptr, surface);
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Holder callbacks arrive on the UI thread, so the native call is handed to the
            // platform queue instead of being made here.
            platform.queue.enqueue(new Runnable() {
                @Override
                public void run() {
                    Dora._surfaceCreated(ptr, surfaceHolder.getSurface());
                }
            });
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            platform.queue.enqueue(new Runnable() {
                @Override
                public void run() {
                    // Destruction is forwarded through the same queue, in order after any pending
                    // creation.
                    Dora._surfaceDestroyed(ptr);
                }
            });
        }
    }
}
