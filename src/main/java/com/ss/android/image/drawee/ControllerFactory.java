/*
 * Builds an ImageDraweeController from three values held here and three passed per request. The
 * resources, deferred releaser and executor are set once in the constructor and handed unchanged
 * to each controller. The data source supplier, id and caller context are supplied on each call.
 */
package com.ss.android.image.drawee;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.common.internal.Supplier;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.components.DeferredReleaser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class ControllerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DeferredReleaser components;
    private Executor executor;
    private Resources resources;

    public ControllerFactory(Resources resources, DeferredReleaser components, Executor executor) {
        this.resources = resources;
        this.components = components;
        this.executor = executor;
    }

    /**
     * PicassoDraweeBuilder.obtainController calls this when the view's old controller is not an
     * ImageDraweeController. Each call returns a new controller.
     */
    public ImageDraweeController createController(Supplier<DataSource<Drawable>> dataSourceSupplier, String id, Object callerContext) {
        if (PatchProxy.isSupport(new Object[]{dataSourceSupplier, id, callerContext}, this, changeQuickRedirect, false, 17727, new Class[]{Supplier.class, String.class, Object.class}, ImageDraweeController.class)) {
            return (ImageDraweeController) PatchProxy.accessDispatch(new Object[]{dataSourceSupplier, id, callerContext}, this, changeQuickRedirect, false, 17727, new Class[]{Supplier.class, String.class, Object.class}, ImageDraweeController.class);
        }
        return new ImageDraweeController(this.resources, this.components, this.executor, dataSourceSupplier, id, callerContext);
    }
}
