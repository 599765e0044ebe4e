/*
 * Abstract base that an embedding app subclasses to load resources, both synchronously and through
 * a Resolver callback, and to load media. DoraGameView fills in its queue, container and
 * surfaceManager. It holds state shared with Dora: destroyListeners run during Dora.destroy, the
 * first-paint listener is run once and cleared, and one static fatal error handler is shared by
 * every instance.
 */
package com.bytedance.dora;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import com.bytedance.dora.event_loop.Resolver;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class DoraPlatform {

    public final Activity activity;

    public interface Loader {
        byte[] load(String uri) throws IOException;
        void load(String uri, Resolver<byte[], IOException> callback);
    }

    public interface JobQueue {
        void enqueue(Runnable job);

        /// @brief 恢复渲染线程
        void resumeDrawing();

        /// @brief 停止渲染线程
        void stopDrawing();
    }

    public interface SurfaceManager {
        SurfaceView create(int x, int y, int width, int height);
        void destroy(SurfaceView sv);
    }

    public interface FatalErrorHandler {
    	void handle(String message);
    }

    /**
     * Static, so the last handler set applies to all platforms and engines.
     */
    static FatalErrorHandler fatalErrorHandler = null;
    public static void setFatalErrorHandler(FatalErrorHandler h) {
	fatalErrorHandler = h;
    }

    /**
     * Dora.destroy runs these in insertion order; Dora.boot adds one when inspection is enabled.
     */
    public final List<Runnable> destroyListeners = new LinkedList<>();
    public Loader loader;
    public JobQueue queue;
    public SurfaceManager surfaceManager;
    public View container;
    public boolean enable_inspect;
    /**
     * Package-private so Dora can clear it after running it once; it may be null.
     */
    Runnable firstPaintListener = null;

    public final void setFirstPaintListener(Runnable r) {
        firstPaintListener = r;
    }

    public abstract void get(String uri, Resolver<byte[], IOException> callback);
    public abstract byte[] get(String uri) throws IOException;
    public abstract MediaPlayer loadMedia(String uri) throws IOException;

    public DoraPlatform(Activity activity){
	    this.activity = activity;
    }

}
