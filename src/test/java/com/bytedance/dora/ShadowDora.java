package com.bytedance.dora;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test shadow for Dora, whose class initializer loads the native renderer (libdora, built only for
 * Android devices). Skipping it lets the game screens run under Robolectric: Dora's Java side runs
 * as written, and its native calls are no-ops in the instrumented class (no frames are drawn).
 */
@Implements(value = Dora.class, isInAndroidSdk = false)
public class ShadowDora {
    /** The class initializer without its loadLibrary / native font calls. */
    @Implementation
    protected static void __staticInitializer__() {
        ReflectionHelpers.setStaticField(Dora.class, "tls", new ThreadLocal<Dora>());
    }
}
