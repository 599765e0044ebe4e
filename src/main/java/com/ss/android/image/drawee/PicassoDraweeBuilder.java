/*
 * A Fresco controller builder whose image requests are Picasso Request objects and whose data
 * sources are new PicassoDataSource instances. obtainController reuses the view's old controller
 * when it is an ImageDraweeController, re-initializing it with a fresh id and data source
 * supplier. Otherwise it asks the ControllerFactory for a new controller. Both setUri overloads
 * turn their argument into a Request and store it through setImageRequest.
 */
package com.ss.android.image.drawee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.internal.Preconditions;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.util.Set;

public class PicassoDraweeBuilder extends AbstractDraweeControllerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ControllerFactory controllerFactory;

    // untyped overrides forwarding to the typed methods below
    @Override
    public DataSource getDataSourceForRequest(DraweeController controller, String controllerId, Object imageRequest, Object callerContext, CacheLevel cacheLevel) {
        // The cast throws ClassCastException unless the request is a Picasso Request.
        return createDataSource((Request) imageRequest, callerContext, cacheLevel == CacheLevel.BITMAP_MEMORY_CACHE);
    }

    /**
     * The factory comes from DraweeBuilderSupplier, so every builder from one supplier makes
     * controllers from the same factory.
     */
    public PicassoDraweeBuilder(Context context, Set<ControllerListener> set, ControllerFactory controllerFactory) {
        super(context, set);
        this.controllerFactory = controllerFactory;
    }

    @Override // com.facebook.drawee.controller.AbstractDraweeControllerBuilder
    public AbstractDraweeController obtainController() {
        AbstractDraweeController result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17722, new Class[0], AbstractDraweeController.class)) {
            return (AbstractDraweeController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17722, new Class[0], AbstractDraweeController.class);
        }
        // The old controller is the one set on this builder, usually the view's current
        // controller. It may be null or of another class.
        DraweeController controller = getOldController();
        // The id is generated before branching, so the supplier and the controller, whether reused
        // or new, get the same id.
        String controllerId = generateUniqueControllerId();
        // A null or foreign controller fails this instanceof check and takes the factory path. A
        // matching one is re-initialized instead of being allocated again.
        if (controller instanceof ImageDraweeController) {
            ImageDraweeController imageDraweeController = (ImageDraweeController) controller;
            result = imageDraweeController;
            imageDraweeController.initialize(obtainDataSourceSupplier(controller, controllerId), controllerId, getCallerContext());
        } else {
            result = this.controllerFactory.createController(obtainDataSourceSupplier(controller, controllerId), controllerId, getCallerContext());
        }
        return result;
    }

    public DataSource<Drawable> createDataSource(Request imageRequest, Object callerContext, boolean bitmapCacheOnly) {
        if (PatchProxy.isSupport(new Object[]{imageRequest, callerContext, new Byte(bitmapCacheOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17723, new Class[]{Request.class, Object.class, Boolean.TYPE}, DataSource.class)) {
            return (DataSource) PatchProxy.accessDispatch(new Object[]{imageRequest, callerContext, new Byte(bitmapCacheOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17723, new Class[]{Request.class, Object.class, Boolean.TYPE}, DataSource.class);
        }
        // bitmapCacheOnly is true only when Fresco asks for CacheLevel.BITMAP_MEMORY_CACHE. Any
        // other level lets PicassoDataSource start a normal load.
        return new PicassoDataSource(imageRequest, callerContext, bitmapCacheOnly);
    }

    public PicassoDraweeBuilder self() {
        return this;
    }

    @Override // com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder
    public SimpleDraweeControllerBuilder setUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 17724, new Class[]{Uri.class}, SimpleDraweeControllerBuilder.class)) {
            return (SimpleDraweeControllerBuilder) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 17724, new Class[]{Uri.class}, SimpleDraweeControllerBuilder.class);
        }
        // A null uri clears the image request instead of building one. Any other Uri becomes a
        // Request with only that uri set.
        return setImageRequest(uri == null ? null : new Request.Builder(uri).build());
    }

    @Override // com.facebook.drawee.controller.AbstractDraweeControllerBuilder
    public SimpleDraweeControllerBuilder setUri(String uriString) {
        if (PatchProxy.isSupport(new Object[]{uriString}, this, changeQuickRedirect, false, 17725, new Class[]{String.class}, SimpleDraweeControllerBuilder.class)) {
            return (SimpleDraweeControllerBuilder) PatchProxy.accessDispatch(new Object[]{uriString}, this, changeQuickRedirect, false, 17725, new Class[]{String.class}, SimpleDraweeControllerBuilder.class);
        }
        // Unlike the Uri overload, a null string throws NullPointerException here rather than
        // clearing the request.
        Preconditions.checkNotNull(uriString);
        return setImageRequest(new Request.Builder(Uri.parse(uriString)).build());
    }
}
