/*
 * Shows a downloaded splash asset from a local file path in an ImageView on the main thread. Type
 * 1 is loaded as an animated GIF whose completion is reported through GifCallbackAdapter; any
 * other type is decoded as a still bitmap. A null view or empty path leaves the view unchanged and
 * fires no callback.
 */
package com.ss.android.newmedia.splash;

import android.graphics.BitmapFactory;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.splash.ImageDisplayCallback;
import com.ss.android.ad.splash.SplashImageDisplay;
import com.ss.android.ad.splash.utils.StringUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public final class SplashImageLoader implements SplashImageDisplay {
    public static ChangeQuickRedirect changeQuickRedirect;

    SplashImageLoader() {
    }

    @Override
    @MainThread
    public void displayImage(@NonNull ImageView view, String path, int type, @NonNull ImageDisplayCallback callback) {
        if (PatchProxy.isSupport(new Object[]{view, path, new Integer(type), callback}, this, changeQuickRedirect, false, 19912, new Class[]{ImageView.class, String.class, Integer.TYPE, ImageDisplayCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, path, new Integer(type), callback}, this, changeQuickRedirect, false, 19912, new Class[]{ImageView.class, String.class, Integer.TYPE, ImageDisplayCallback.class}, Void.TYPE);
        } else if (view != null && !StringUtils.isEmpty(path)) {
            if (type == 1) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(path);
                    // In android-gif-drawable a loop count of 0 means the GIF repeats without end.
                    gifDrawable.setLoopCount(0);
                    gifDrawable.addAnimationListener(new GifCallbackAdapter(this, callback));
                    view.setImageDrawable(gifDrawable);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Non-GIF types are decoded straight from the file, and no callback is made on this
            // path, so the callback is only used for GIFs.
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
