package com.ss.android.image.drawee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.internal.Preconditions;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.a.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.ag;

import java.util.Set;

/**
 * Drawee builder that turns uris and strings into Picasso requests served by PicassoDataSource,
 * and produces ImageDraweeControllers.
 */
public class PicassoDraweeBuilder extends com.facebook.drawee.a.c {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ControllerFactory controllerFactory;

    // untyped overrides forwarding to the typed methods below
    @Override
    public DataSource a(Object imageRequest, Object obj, boolean bitmapCacheOnly) {
        // The cast throws ClassCastException unless the request is a Picasso ag.
        return createDataSource((ag) imageRequest, obj, bitmapCacheOnly);
    }

    @Override
    public com.facebook.drawee.a.c l() {
        return self();
    }

    public PicassoDraweeBuilder(Context context, Set<g> set, ControllerFactory controllerFactory) {
        super(context, set);
        this.controllerFactory = controllerFactory;
    }

    @Override // com.facebook.drawee.a.c
    public com.facebook.drawee.a.a k() {
        com.facebook.drawee.a.a result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17722, new Class[0], com.facebook.drawee.a.a.class)) {
            return (com.facebook.drawee.a.a) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17722, new Class[0], com.facebook.drawee.a.a.class);
        }
        // An existing controller of this type is reused and re-initialised. Any other controller,
        // including null, is replaced by a new one from the factory.
        com.facebook.drawee.c.a controller = d();
        if (controller instanceof ImageDraweeController) {
            ImageDraweeController imageDraweeController = (ImageDraweeController) controller;
            result = imageDraweeController;
            imageDraweeController.initialize(i(), h(), b());
        } else {
            result = this.controllerFactory.createController(i(), h(), b());
        }
        return result;
    }

    public DataSource<Drawable> createDataSource(ag imageRequest, Object obj, boolean bitmapCacheOnly) {
        if (PatchProxy.isSupport(new Object[]{imageRequest, obj, new Byte(bitmapCacheOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17723, new Class[]{ag.class, Object.class, Boolean.TYPE}, DataSource.class)) {
            return (DataSource) PatchProxy.accessDispatch(new Object[]{imageRequest, obj, new Byte(bitmapCacheOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17723, new Class[]{ag.class, Object.class, Boolean.TYPE}, DataSource.class);
        }
        return new PicassoDataSource(imageRequest, obj, bitmapCacheOnly);
    }

    /**
     * Returns this typed as PicassoDraweeBuilder, so chained calls keep the subclass type.
     */
    public PicassoDraweeBuilder self() {
        return this;
    }

    @Override // com.facebook.drawee.a.c
    public com.facebook.drawee.c.d a(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 17724, new Class[]{Uri.class}, com.facebook.drawee.c.d.class)) {
            return (com.facebook.drawee.c.d) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 17724, new Class[]{Uri.class}, com.facebook.drawee.c.d.class);
        }
        return b(Picasso.a(j()).a(uri).a(System.nanoTime()));
    }

    @Override // com.facebook.drawee.a.c
    public com.facebook.drawee.c.d a(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 17725, new Class[]{String.class}, com.facebook.drawee.c.d.class)) {
            return (com.facebook.drawee.c.d) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 17725, new Class[]{String.class}, com.facebook.drawee.c.d.class);
        }
        // A null string fails here with NullPointerException before Uri.parse is reached.
        Preconditions.checkNotNull(str);
        return b(Picasso.a(j()).a(Uri.parse(str)).a(System.nanoTime()));
    }
}
