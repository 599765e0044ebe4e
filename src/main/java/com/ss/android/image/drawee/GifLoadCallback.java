/*
 * Passes ImageLoader's GIF callbacks to a PicassoDataSource. A loaded GifDrawable becomes the data
 * source's final result, and a load error becomes its failure. PicassoDataSource creates one of
 * these for each GIF load and gives it to ImageLoader.loadImage.
 */
package com.ss.android.image.drawee;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.image.loader.ImageLoader;

import pl.droidsonroids.gif.GifDrawable;

public class GifLoadCallback implements ImageLoader.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PicassoDataSource dataSource;

    GifLoadCallback(PicassoDataSource picassoDataSource) {
        this.dataSource = picassoDataSource;
    }

    @Override // com.ss.android.image.loader.ImageLoader.ImageLoadListener
    public void onLoadSuccess(GifDrawable gifDrawable) {
        if (PatchProxy.isSupport(new Object[]{gifDrawable}, this, changeQuickRedirect, false, 17714, new Class[]{GifDrawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gifDrawable}, this, changeQuickRedirect, false, 17714, new Class[]{GifDrawable.class}, Void.TYPE);
        } else {
            // isLast is true because the GIF arrives in one callback. Setting it marks the data
            // source finished with this drawable.
            this.dataSource.setResult(gifDrawable, true);
        }
    }

    @Override // com.ss.android.image.loader.ImageLoader.ImageLoadListener
    public void onLoadError(Exception exc) {
        if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, 17715, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, 17715, new Class[]{Exception.class}, Void.TYPE);
        } else {
            // The exception is passed through unchanged, so subscribers see the loader's own
            // error.
            this.dataSource.setFailure(exc);
        }
    }
}
