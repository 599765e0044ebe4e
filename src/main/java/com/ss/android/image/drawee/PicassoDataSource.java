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
import com.squareup.picasso.ag;
import com.ss.android.image.loader.ImageLoader;
import com.ss.android.image.model.ImageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Data source that loads a Drawable through Picasso, or through ImageLoader for GIFs. The
 * constructor starts the load immediately. With no appContext it starts nothing and stays pending.
 */
public class PicassoDataSource extends AbstractDataSource<Drawable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView imageView;
    private com.squareup.picasso.a<?> request;
    // target size per image uri; (0, 0) loads without resizing
    public static Map<Uri, Pair<Integer, Integer>> sizeCache = new HashMap();

    public PicassoDataSource(ag imageRequest, Object obj, boolean bitmapCacheOnly) {
        Context context = FrescoInitializer.appContext;
        // instanceof is false for null, so this also checks that FrescoInitializer.init has run.
        if (context instanceof Context) {
            if (imageRequest.s != null && imageRequest.s.isGif()) {
                ImageInfo imageInfo = imageRequest.s.gif_image_info != null ? imageRequest.s.gif_image_info : null;
                // With bitmapCacheOnly set, a GIF missing from ImageLoader's cache is not fetched.
                // A NullPointerException is passed on, and the constructor returns.
                if (bitmapCacheOnly && !ImageLoader.getInstance(context).hasCache(imageInfo)) {
                    this.imageView = null;
                    a(new NullPointerException("Image not found in bitmap-cache."));
                    return;
                }
                this.imageView = ImageLoader.getInstance(context).loadImage(imageInfo, new GifLoadCallback(this));
            } else if (!bitmapCacheOnly || Picasso.a(context).c(imageRequest)) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only a uri with an entry in sizeCache gets a Picasso request. Without an entry
                // nothing is started and nothing is reported.
                Pair pair = sizeCache.get(imageRequest.d);
                if (pair != null) {
                    int intValue = (Integer) pair.first;
                    int intValue2 = (Integer) pair.second;
                    // A null uri always takes the unresized path, even if sizeCache holds a size
                    // for it.
                    if (imageRequest.d == null) {
                        intValue = 0;
                        intValue2 = 0;
                    }
                    if (intValue == 0 && intValue2 == 0) {
                        this.request = Picasso.a(context).a(imageRequest).a(new PicassoLoadCallback(this, currentTimeMillis, imageRequest));
                        return;
                    }
                    // A single zero side copies the other side, so (0, 200) becomes (200, 200).
                    if (intValue == 0) {
                        intValue = intValue2;
                    }
                    if (intValue2 == 0) {
                        intValue2 = intValue;
                    }
                    this.request = Picasso.a(context).a(imageRequest).a(intValue, intValue2).a(new PicassoLoadCallback(this, currentTimeMillis, imageRequest));
                }
            } else {
                this.request = null;
                a(new NullPointerException("Image not found in bitmap-cache."));
            }
        }
    }

    @Override // com.facebook.datasource.AbstractDataSource
    public void a(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 17713, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 17713, new Class[]{Drawable.class}, Void.TYPE);
            return;
        }
        try {
            Context context = FrescoInitializer.appContext;
            if (context instanceof Context) {
                if (this.request != null) {
                    Picasso.a(context).d(this.request);
                }
                if (this.imageView != null) {
                    ImageLoader.getInstance(context).cancelLoad(this.imageView);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
