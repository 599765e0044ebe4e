package com.bytedance.dora;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test shadow for Dora, whose class initializer loads the native renderer (libdora, built only for
 * Android devices). Skipping it lets the game screens run under Robolectric: Dora's Java side runs
 * as written, and its native calls are no-ops in the instrumented class, except that each frame is
 * reported as drawn, as the native renderer does (nothing is drawn).
 */
@Implements(value = Dora.class, isInAndroidSdk = false)
public class ShadowDora {
    /** The class initializer without its loadLibrary / native font calls. */
    @Implementation
    protected static void __staticInitializer__() {
        ReflectionHelpers.setStaticField(Dora.class, "tls", new ThreadLocal<Dora>());
    }

    /**
     * The native side starts on the game thread. Robolectric's paused Choreographer (the launcher's)
     * hands its vsync to the main thread's only, so the game loop's first frame is entered from its
     * queue as well.
     */
    @Implementation
    protected static long _init(AssetManager assets) {
        Dora dora = ReflectionHelpers.<ThreadLocal<Dora>>getStaticField(Dora.class, "tls").get();
        dora.platform.queue.enqueue(dora::onEnterFrame);
        return 0;
    }

    /** Each frame counts as drawn (nothing is drawn), so the first paint is reported. */
    @Implementation
    protected static boolean _onEnterFrame(long ptr) {
        return true;
    }

    /** Nothing is drawn, so a screenshot of the game (its result dialog's picture) is none. */
    @Implementation
    protected static Bitmap screenshot(int divide) {
        return null;
    }
}
