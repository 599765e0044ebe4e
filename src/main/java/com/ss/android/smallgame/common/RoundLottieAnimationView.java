/*
 * Lottie animation view that clips its drawing to a rounded rectangle. The corner radius is read
 * once at construction from the cornerRadius attribute, defaulting to 4dp. onLayout records the
 * view size, and onDraw builds a clip path from that size and radius before Lottie draws. Below
 * API 18, each constructor switches to a software layer, since hardware-accelerated canvases there
 * do not support clipPath.
 */
package com.ss.android.smallgame.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;

public class RoundLottieAnimationView extends LottieAnimationView {

    public static ChangeQuickRedirect redirect;

    /**
     * Cached from getWidth/getHeight in onLayout; both stay 0 until the first layout, so onDraw
     * skips clipping before then.
     */
    float viewWidth, viewHeight;

    float cornerRadius;


    public RoundLottieAnimationView(Context context) {
        super(context);
        initCornerRadius(context, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public RoundLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerRadius(context, attrs);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public RoundLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerRadius(context, attrs);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);// API 18 以下使用软件绘制
        }

    }

    private void initCornerRadius(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, 20300, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, 20300, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else if (attrs == null) {
            // Without attributes, as when the view is created in code, 4dp converted to pixels is
            // used (8px at density 2).
            cornerRadius = UIUtils2.dip2Px(context, 4.0F);
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLottieAnimationView);
            // The same 4dp value is the fallback when the attribute set lacks cornerRadius.
            cornerRadius = a.getDimension(R.styleable.RoundLottieAnimationView_cornerRadius, UIUtils2.dip2Px(context, 4.0F));
            a.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, redirect, false, 20301, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, redirect, false, 20301, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, redirect, false, 20302, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, redirect, false, 20302, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Clipping only happens when both sides exceed the radius; otherwise the view draws
            // unclipped.
            if (viewWidth > cornerRadius && viewHeight > cornerRadius) {
                Path path = new Path();
                // The path starts just after the top-left corner and runs clockwise. Each corner
                // is a quadratic curve whose control point is the true corner.
                path.moveTo(cornerRadius, 0);
                path.lineTo(viewWidth - cornerRadius, 0);
                path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
                path.lineTo(viewWidth, viewHeight - cornerRadius);
                path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
                path.lineTo(cornerRadius, viewHeight);
                path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
                path.lineTo(0, cornerRadius);
                path.quadTo(0, 0, cornerRadius, 0);
                // The clip is set before super.onDraw so the animation frame is drawn only inside
                // the path.
                canvas.clipPath(path);
            }
            super.onDraw(canvas);
        }
    }
}
