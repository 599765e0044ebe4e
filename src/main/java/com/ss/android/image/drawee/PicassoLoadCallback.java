/*
 * Receives Picasso's outcome for one PicassoDataSource load and hands it to that data source. A
 * bitmap is wrapped in a BitmapDrawable and set as the final result. A failure becomes an
 * Exception naming the request. When debug logging is on, both paths log the time elapsed since
 * startTimeMillis.
 */
package com.ss.android.image.drawee;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.Target;

public class PicassoLoadCallback implements Target {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PicassoDataSource dataSource;
    final Request request;
    /**
     * PicassoDataSource sets this with System.currentTimeMillis just before starting the load. It
     * is used only for the debug timing below.
     */
    final long startTimeMillis;

    PicassoLoadCallback(PicassoDataSource picassoDataSource, long startTimeMillis, Request request) {
        this.dataSource = picassoDataSource;
        this.startTimeMillis = startTimeMillis;
        this.request = request;
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The drawable is built before the patch check because it is the argument handed to a
        // patch. It uses appContext's resources, so FrescoInitializer.init must have run.
        Drawable drawable = new BitmapDrawable(FrescoInitializer.appContext.getResources(), bitmap);
        if (PatchProxy.isSupport(new Object[]{drawable, loadedFrom}, this, changeQuickRedirect, false, 17716, new Class[]{Drawable.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable, loadedFrom}, this, changeQuickRedirect, false, 17716, new Class[]{Drawable.class, Picasso.LoadedFrom.class}, Void.TYPE);
            return;
        }
        if (Logger.debug()) {
            // Example: a load finishing 120 ms after startTimeMillis logs "success cost = 120 ms"
            // followed by the drawable's intrinsic width.
            Logger.d("PicassoImage", "imageRequest = " + this.request.toString() + " success cost = " + (System.currentTimeMillis() - this.startTimeMillis) + " ms  width=" + drawable.getIntrinsicWidth());
        }
        // isLast is true because Picasso delivers one bitmap per load, so this result completes
        // the data source.
        this.dataSource.setResult(drawable, true);
    }

    @Override // com.squareup.picasso.Target
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapFailed(Drawable errorDrawable) {
        Exception exc = new Exception("Picasso failed to load " + this.request);
        if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, 17717, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, 17717, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        if (Logger.debug()) {
            Logger.d("PicassoImage", "imageRequest = " + this.request.toString() + " fail cost = " + (System.currentTimeMillis() - this.startTimeMillis) + " ms");
        }
        // The data source receives the exception built above, and Picasso's error drawable is not
        // used.
        this.dataSource.setFailure(exc);
    }
}
