/*
 * Bridges GIF animation events from the android-gif-drawable library to the splash SDK's
 * ImageDisplayCallback, so the SDK learns when a splash GIF has finished playing.
 * SplashImageLoader creates one adapter per GIF, registers it on the GifDrawable, and each
 * listener method here forwards straight to callback.onComplete().
 */
package com.ss.android.newmedia.splash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.splash.ImageDisplayCallback;

import pl.droidsonroids.gif.AnimationListener;

public class GifCallbackAdapter implements AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the completion report; supplied by the SDK through SplashImageLoader.displayImage.
     */
    final ImageDisplayCallback callback;
    final SplashImageLoader loader;

    GifCallbackAdapter(SplashImageLoader loader, ImageDisplayCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    /**
     * onAnimationCompleted() and onAnimationEnd() both end in callback.onComplete(). Whichever fires reports
     * completion, and if both fire it is reported twice.
     */
    @Override
    public void onAnimationCompleted() {
        // When PatchProxy.isSupport accepts the call, accessDispatch runs in its place and
        // onComplete() is not reached here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19913, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19913, new Class[0], Void.TYPE);
        } else {
            this.callback.onComplete();
        }
    }

    @Override
    public void onAnimationEnd() {
        // Same dispatch check as above; only the body below differs by which library event
        // triggered it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19914, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19914, new Class[0], Void.TYPE);
        } else {
            this.callback.onComplete();
        }
    }
}
