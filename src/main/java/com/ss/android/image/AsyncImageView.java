/*
 * Extends SimpleDraweeView with helpers that load an image from a URL string or an Image object,
 * set a placeholder and set a scale type, and gives every view a 200 ms fade-in. Every constructor
 * calls initHierarchy after super, so the hierarchy already exists when the fade is set. Loads go
 * through getControllerBuilder, which resets the shared builder and gives it the current
 * controller before each use, so settings from an earlier load do not carry into the next one.
 * Each method first asks PatchProxy whether the call is to be redirected through
 * changeQuickRedirect, and if so it hands the arguments to PatchProxy.accessDispatch and skips its
 * own body.
 */
package com.ss.android.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支持静态占位图
 */
public class AsyncImageView extends SimpleDraweeView {
    /**
     * Shared by all instances; passed to every PatchProxy.isSupport and accessDispatch call in
     * this class, together with that method's number and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AsyncImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initHierarchy();
    }

    public AsyncImageView(Context context) {
        super(context);
        initHierarchy();
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHierarchy();
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHierarchy();
    }

    /**
     * Called from every constructor; a null hierarchy is left alone, so construction does not fail
     * when there is none.
     */
    private void initHierarchy() {
        //初始化图片渐渐显示的动画(fade-in)的时间
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17331, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17331, new Class[0], Void.TYPE);
            return;
        }
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            hierarchy.setFadeDuration(200);
        }
    }

    /**
     * The superclass hands back the same builder on each call, so reset() clears the URI, caller
     * context, listener and requests of the previous load before the caller chains new ones.
     */
    @Override
    public AbstractDraweeControllerBuilder getControllerBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17332, new Class[0], AbstractDraweeControllerBuilder.class)) {
            return (AbstractDraweeControllerBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17332, new Class[0], AbstractDraweeControllerBuilder.class);
        }
        // The builder is always an AbstractDraweeControllerBuilder, so the instanceof check only
        // skips reset() for a null builder. The builder is then given the current controller.
        AbstractDraweeControllerBuilder builder = super.getControllerBuilder();
        if (builder instanceof AbstractDraweeControllerBuilder) {
            builder.reset();
        }
        builder.setOldController(getController());
        return builder;
    }

    /**
     * A null url becomes a null Uri, which still goes through setImageURI and builds a controller
     * like any other. The view's own visibility is applied again once the new controller is set.
     */
    public void setUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 17333, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 17333, new Class[]{String.class}, Void.TYPE);
            return;
        }
        setImageURI(url == null ? null : Uri.parse(url));
        setVisibility(getVisibility());
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        if (PatchProxy.isSupport(new Object[]{uri, callerContext}, this, changeQuickRedirect, false, 17334, new Class[]{Uri.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, callerContext}, this, changeQuickRedirect, false, 17334, new Class[]{Uri.class, Object.class}, Void.TYPE);
            return;
        }
        // The builder is freshly reset by getControllerBuilder, so only the caller context and URI
        // given here apply; callerContext may be null.
        setController(getControllerBuilder().setCallerContext(callerContext).setUri(uri).build());
    }

    /**
     * Same as setImageWithListener with no listener.
     */
    public void setImage(Image image) {
        if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false, 17335, new Class[]{Image.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, false, 17335, new Class[]{Image.class}, Void.TYPE);
        } else {
            setImageWithListener(image, null);
        }
    }

    public void setImageWithListener(Image image, ControllerListener listener) {
        if (PatchProxy.isSupport(new Object[]{image, listener}, this, changeQuickRedirect, false, 17338, new Class[]{Image.class, ControllerListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image, listener}, this, changeQuickRedirect, false, 17338, new Class[]{Image.class, ControllerListener.class}, Void.TYPE);
            return;
        }
        // Animated images are set to play on their own, and ImageUtils.toImageRequests turns the
        // Image into a list of requests from which the first available one is shown.
        SimpleDraweeControllerBuilder builder = getControllerBuilder();
        // If the builder is not an AbstractDraweeControllerBuilder, the image and listener are ignored, but a controller is still
        // built and set.
        if (builder instanceof AbstractDraweeControllerBuilder) {
            ((AbstractDraweeControllerBuilder) builder).setOldController(getController()).setControllerListener(listener).setAutoPlayAnimations(true).setFirstAvailableImageRequests(ImageUtils.toImageRequests(image));
        }
        setController(builder.build());
        // Re-applies the current visibility after the controller is swapped, as setUrl does.
        setVisibility(getVisibility());
    }

    /**
     * resId is an Android drawable resource id passed straight to the hierarchy; this overload and
     * the Drawable one below write the same placeholder, so the later call wins.
     */
    public void setPlaceHolderImage(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 17339, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 17339, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        getHierarchy().setPlaceholderImage(resId);
    }

    public void setPlaceHolderImage(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 17340, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 17340, new Class[]{Drawable.class}, Void.TYPE);
        } else {
            getHierarchy().setPlaceholderImage(drawable);
        }
    }

    /**
     * Sets the scaling of the loaded image only; the placeholder keeps its own scale type.
     */
    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        if (PatchProxy.isSupport(new Object[]{scaleType}, this, changeQuickRedirect, false, 17341, new Class[]{ScalingUtils.ScaleType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scaleType}, this, changeQuickRedirect, false, 17341, new Class[]{ScalingUtils.ScaleType.class}, Void.TYPE);
        } else {
            getHierarchy().setActualImageScaleType(scaleType);
        }
    }
}
