/*
 * A Fresco drawee controller whose images are plain Drawables. Each time Fresco needs data,
 * getDataSource asks the current supplier for a new DataSource. The untyped overrides cast to
 * Drawable and forward to typed methods. Those methods return the drawable itself, use its hash as
 * its id, and do nothing on release. The supplier is set at construction and replaced by
 * initialize when PicassoDraweeBuilder reuses the controller for a new request.
 */
package com.ss.android.image.drawee;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.common.internal.Objects;
import com.facebook.common.internal.Supplier;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class ImageDraweeController extends AbstractDraweeController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and by initialize, and read on every getDataSource call.
     */
    private Supplier<DataSource<Drawable>> dataSourceSupplier;
    private final Resources resources;

    // untyped overrides forwarding to the Drawable-typed methods below
    @Override
    public Drawable createDrawable(Object image) {
        // There is no wrapping, so the loaded Drawable is shown as it is. An image that is not a
        // Drawable throws ClassCastException at this cast.
        return wrapDrawable((Drawable) image);
    }

    @Override
    public Object getImageInfo(Object image) {
        return unwrapDrawable((Drawable) image);
    }

    @Override
    public int getImageHash(Object image) {
        return getDrawableId((Drawable) image);
    }

    @Override
    public void releaseImage(Object image) {
        // onDrawableReleased is empty, so releasing an image frees nothing here. Pending loads are
        // cancelled in PicassoDataSource.closeResult.
        onDrawableReleased((Drawable) image);
    }

    public ImageDraweeController(Resources resources, DeferredReleaser components, Executor executor, Supplier<DataSource<Drawable>> dataSourceSupplier, String id, Object callerContext) {
        super(components, executor, id, callerContext);
        this.resources = resources;
        // The supplier is stored at construction so that getDataSource has one before the first
        // request.
        setDataSourceSupplier(dataSourceSupplier);
    }

    /**
     * Points an existing controller at a new image. super.initialize(id, callerContext) runs first,
     * and then the supplier is replaced.
     */
    public void initialize(Supplier<DataSource<Drawable>> dataSourceSupplier, String id, Object callerContext) {
        if (PatchProxy.isSupport(new Object[]{dataSourceSupplier, id, callerContext}, this, changeQuickRedirect, false, 17718, new Class[]{Supplier.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataSourceSupplier, id, callerContext}, this, changeQuickRedirect, false, 17718, new Class[]{Supplier.class, String.class, Object.class}, Void.TYPE);
            return;
        }
        super.initialize(id, callerContext);
        setDataSourceSupplier(dataSourceSupplier);
    }

    private void setDataSourceSupplier(Supplier<DataSource<Drawable>> dataSourceSupplier) {
        this.dataSourceSupplier = dataSourceSupplier;
    }

    @Override // com.facebook.drawee.controller.AbstractDraweeController
    public DataSource<Drawable> getDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17719, new Class[0], DataSource.class)) {
            return (DataSource) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17719, new Class[0], DataSource.class);
        }
        // Returns a new DataSource per call. With PicassoDraweeBuilder's suppliers, each call
        // creates a new PicassoDataSource, which starts its load at once.
        return this.dataSourceSupplier.get();
    }

    public Drawable wrapDrawable(Drawable drawable) {
        return drawable;
    }

    public Drawable unwrapDrawable(Drawable drawable) {
        return drawable;
    }

    public int getDrawableId(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 17720, new Class[]{Drawable.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 17720, new Class[]{Drawable.class}, Integer.TYPE)).intValue();
        }
        // Example: a null drawable gives 0, and any other drawable gives its own hashCode.
        if (drawable != null) {
            return drawable.hashCode();
        }
        return 0;
    }

    public void onDrawableReleased(Drawable drawable) {
    }

    @Override // com.facebook.drawee.controller.AbstractDraweeController
    public void releaseDrawable(Drawable drawable) {
    }

    @Override // com.facebook.drawee.interfaces.DraweeController; nothing asks, and there is no cache key to compare
    public boolean isSameImageRequest(DraweeController other) {
        return false;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17721, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17721, new Class[0], String.class);
        }
        // Shows the base controller's string and the current supplier, which helps tell reused
        // controllers apart in logs.
        return Objects.toStringHelper(this).add("super", super.toString()).add("dataSourceSupplier", this.dataSourceSupplier).toString();
    }
}
