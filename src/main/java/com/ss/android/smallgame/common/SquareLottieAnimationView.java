/*
 * Lottie animation view that measures itself as a square, using the width allowed by its parent
 * for both sides.
 */
package com.ss.android.smallgame.common;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SquareLottieAnimationView extends LottieAnimationView {


    public static ChangeQuickRedirect redirect;

    public SquareLottieAnimationView(Context context) {
        super(context);
    }

    public SquareLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, redirect, false, 20315, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, redirect, false, 20315, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Temporary measurement: the spec size for EXACTLY or AT_MOST, or 0 when UNSPECIFIED. Only
        // the width is used, and super.onMeasure overwrites both.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Both specs become EXACTLY that width, so the parent's height spec is ignored; a width of
        // EXACTLY 200 yields 200 by 200.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        // 宽高都按测得的宽度测量，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
