/*
 * Supplies controller builders to Fresco's SimpleDraweeView. get() returns createBuilder(), which
 * wraps the context, the listener set and one ControllerFactory in a new PicassoDraweeBuilder. The
 * factory is created once per supplier, so every builder from it makes controllers with the same
 * releaser and executor.
 */
package com.ss.android.image.drawee;

import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.controller.ControllerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public class DraweeBuilderSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final ControllerFactory controllerFactory;
    private final Set<ControllerListener> listeners;

    public DraweeBuilderSupplier(Context context, Set<ControllerListener> set) {
        this.context = context;
        // The context's resources are read here, so the context must be non-null when the supplier
        // is built.
        this.controllerFactory = new ControllerFactory(context.getResources(), DeferredReleaser.getInstance(), UiThreadImmediateExecutorService.getInstance());
        this.listeners = set;
    }

    public PicassoDraweeBuilder createBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17726, new Class[0], PicassoDraweeBuilder.class)) {
            return (PicassoDraweeBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17726, new Class[0], PicassoDraweeBuilder.class);
        }
        // Each call returns a new builder, so request state set on one builder does not reach
        // builders made by other calls.
        return new PicassoDraweeBuilder(this.context, this.listeners, this.controllerFactory);
    }

    @Override // com.facebook.common.internal.Supplier
    public Object get() {
        return createBuilder();
    }
}
