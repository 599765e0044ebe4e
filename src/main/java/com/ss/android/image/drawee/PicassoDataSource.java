/*
 * Starts an image load as soon as it is constructed and reports the outcome through Fresco's
 * AbstractDataSource. When ImageUtils.imageOf marks the image as a GIF, it loads through
 * ImageLoader with a GifLoadCallback. Other images load through Picasso with a
 * PicassoLoadCallback, resized when sizeCache gives a size. When only the bitmap cache may be used
 * and the image is not cached there, it fails at once. closeResult cancels whichever load was
 * started.
 */
package com.ss.android.image.drawee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;

import com.facebook.datasource.AbstractDataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.ss.android.image.Image;
import com.ss.android.image.ImageUtils;
import com.ss.android.image.loader.ImageLoader;
import com.ss.android.image.model.ImageInfo;

import java.util.HashMap;
import java.util.Map;

public class PicassoDataSource extends AbstractDataSource<Drawable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the GIF path. closeResult passes it to ImageLoader.cancelLoad.
     */
    private ImageView imageView;
    /**
     * Set only by the Picasso path, and cancelled by closeResult. The field also keeps the target
     * referenced while the load runs, since Picasso holds its targets weakly.
     */
    private PicassoLoadCallback request;
    // target size per image uri; (0, 0) loads without resizing
    public static Map<Uri, Pair<Integer, Integer>> sizeCache = new HashMap();

    public PicassoDataSource(Request imageRequest, Object callerContext, boolean bitmapCacheOnly) {
        Context context = FrescoInitializer.appContext;
        Image image = ImageUtils.imageOf(imageRequest);
        // This is false only when appContext is null, that is, before FrescoInitializer.init. In
        // that case no load starts and neither a result nor a failure is set.
        if (context instanceof Context) {
            if (image != null && image.isGif()) {
                ImageInfo imageInfo = image.gif_image_info != null ? image.gif_image_info : null;
                // In cache-only mode, a GIF missing from ImageLoader's cache fails the source
                // immediately and is not loaded.
                if (bitmapCacheOnly && !ImageLoader.getInstance(context).hasCache(imageInfo)) {
                    this.imageView = null;
                    setFailure(new NullPointerException("Image not found in bitmap-cache."));
                    return;
                }
                this.imageView = ImageLoader.getInstance(context).loadImage(imageInfo, new GifLoadCallback(this));
            } else if (!bitmapCacheOnly || ImageUtils.isInMemoryCache(imageRequest)) {
                long currentTimeMillis = System.currentTimeMillis();
                // A uri with an entry in sizeCache is loaded at that size; without an entry the
                // request's own size is used.
                Pair pair = sizeCache.get(imageRequest.uri);
                if (pair == null) {
                    pair = new Pair<Integer, Integer>(0, 0);
                }
                {
                    int intValue = (Integer) pair.first;
                    int intValue2 = (Integer) pair.second;
                    // A request without a uri is never resized, whatever entry was found.
                    if (imageRequest.uri == null) {
                        intValue = 0;
                        intValue2 = 0;
                    }
                    // An explicit (0, 0) entry takes the same path as no entry: no resize call is
                    // made.
                    if (intValue == 0 && intValue2 == 0) {
                        this.request = new PicassoLoadCallback(this, currentTimeMillis, imageRequest);
                        ImageUtils.load(context, imageRequest).into(this.request);
                        return;
                    }
                    // If one side is zero, it copies the other and gives a square target. An entry
                    // of (0, 200) becomes resize(200, 200), and (300, 0) becomes resize(300, 300).
                    if (intValue == 0) {
                        intValue = intValue2;
                    }
                    if (intValue2 == 0) {
                        intValue2 = intValue;
                    }
                    this.request = new PicassoLoadCallback(this, currentTimeMillis, imageRequest);
                    ImageUtils.load(context, imageRequest).resize(intValue, intValue2).into(this.request);
                }
            } else {
                // A cache-only miss for a non-GIF creates no Picasso request, so closeResult has
                // nothing to cancel.
                this.request = null;
                setFailure(new NullPointerException("Image not found in bitmap-cache."));
            }
        }
    }

    @Override // com.facebook.datasource.AbstractDataSource, made public for this package's load callbacks
    public boolean setResult(Drawable drawable, boolean isLast) {
        return super.setResult(drawable, isLast);
    }

    @Override // com.facebook.datasource.AbstractDataSource, made public for this package's load callbacks
    public boolean setFailure(Throwable throwable) {
        return super.setFailure(throwable);
    }

    @Override // com.facebook.datasource.AbstractDataSource
    public void closeResult(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 17713, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 17713, new Class[]{Drawable.class}, Void.TYPE);
            return;
        }
        // Each field is checked separately because a source starts at most one kind of load. Any
        // Throwable from cancelling is printed and caught, so it does not escape closeResult.
        try {
            Context context = FrescoInitializer.appContext;
            if (context instanceof Context) {
                if (this.request != null) {
                    Picasso.with(context).cancelRequest(this.request);
                }
                if (this.imageView != null) {
                    ImageLoader.getInstance(context).cancelLoad(this.imageView);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
