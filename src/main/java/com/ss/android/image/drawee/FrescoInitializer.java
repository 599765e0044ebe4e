/*
 * Holds the static state the drawee classes depend on. init stores the application context in
 * appContext, which PicassoDataSource and PicassoLoadCallback read, and then installs a
 * DraweeBuilderSupplier into SimpleDraweeView. getBuilder hands out new builders from that same
 * supplier. init must run before any drawee load or getBuilder call.
 */
package com.ss.android.image.drawee;

import android.content.Context;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public class FrescoInitializer {
    /**
     * Package-visible. It is the context for Picasso, ImageLoader and bitmap resources. While it
     * is null, PicassoDataSource starts no load.
     */
    static Context appContext;
    private static DraweeBuilderSupplier builderSupplier;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context, Set<ControllerListener> set) {
        if (PatchProxy.isSupport(new Object[]{context, set}, null, changeQuickRedirect, true, 17709, new Class[]{Context.class, Set.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, null, changeQuickRedirect, true, 17709, new Class[]{Context.class, Set.class}, Void.TYPE);
            return;
        }
        appContext = context;
        setupFresco(context, set);
    }

    private static void setupFresco(Context context, Set<ControllerListener> set) {
        if (PatchProxy.isSupport(new Object[]{context, set}, null, changeQuickRedirect, true, 17710, new Class[]{Context.class, Set.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, null, changeQuickRedirect, true, 17710, new Class[]{Context.class, Set.class}, Void.TYPE);
            return;
        }
        // The supplier is kept in a field as well as given to SimpleDraweeView, so getBuilder can
        // make builders of the same kind outside a view.
        builderSupplier = new DraweeBuilderSupplier(context, set);
        SimpleDraweeView.initialize(builderSupplier);
    }

    public static PicassoDraweeBuilder getBuilder() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17711, new Class[0], PicassoDraweeBuilder.class)) {
            return (PicassoDraweeBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17711, new Class[0], PicassoDraweeBuilder.class);
        }
        // Throws NullPointerException if init has not run, because builderSupplier is still null.
        return builderSupplier.createBuilder();
    }
}
