/*
 * Draws a dot: a filled circle with a ring stroked just inside its edge, sized to the smaller side
 * of the view. initPaints sets a fixed default fill colour, a white ring 2 dp wide and a 10 dp
 * default size. onSizeChanged derives the radius and centre that onDraw uses, and the fill and
 * ring can be changed afterwards with setColor and setStroke.
 */
package com.ss.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColorfulPoint extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Size in pixels used when the parent does not demand an exact size; 10 dp, so 30 px at
     * density 3.
     */
    private int defaultSize;
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private float centerX;
    private float centerY;
    /**
     * Kept alongside the stroke paint because onDraw needs it to inset the ring; the two must
     * change together, as they do in setStroke.
     */
    private float strokeWidth;
    private int radius;

    public ColorfulPoint(Context context) {
        super(context);
        initPaints(context);
    }

    public ColorfulPoint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 22418, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 22418, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.fillPaint.setColor(-10367120);
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(-1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Truncated to whole pixels: density 2.75 gives 5.5, stored as 5.
        this.strokeWidth = (float) ((int) (context.getResources().getDisplayMetrics().density * 2.0f));
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.defaultSize = (int) (context.getResources().getDisplayMetrics().density * 10.0f);
    }

    public void setColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 22419, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 22419, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // There is no invalidate here, so the new colour shows only on the next redraw, unlike
        // setStroke.
        this.fillPaint.setColor(color);
    }

    public void setStroke(int color, float width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color), new Float(width)}, this, changeQuickRedirect, false, 22420, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color), new Float(width)}, this, changeQuickRedirect, false, 22420, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        this.strokeWidth = width;
        this.strokePaint.setColor(color);
        this.strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 22421, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 22421, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller side keeps the circle inside both dimensions: 40 by 30 gives radius 15
        // centred at (20, 15). Integer halving drops the remainder, so an odd side puts the centre
        // half a pixel left or above the true middle.
        this.radius = (w > h ? h : w) / 2;
        this.centerX = (float) (w / 2);
        this.centerY = (float) (h / 2);
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 22422, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 22422, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, (float) this.radius, this.fillPaint);
        // The ring's radius is reduced by half the stroke so its outer edge lands on the fill's
        // edge: radius 15 with stroke 4 draws a ring spanning 11 to 15.
        canvas.drawCircle(this.centerX, this.centerY, ((float) this.radius) - (this.strokeWidth / 2.0f), this.strokePaint);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22423, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22423, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Each dimension is measured independently, so the result can be non-square, and the
            // circle then uses the smaller side.
            setMeasuredDimension(measureDimension(this.defaultSize, widthMeasureSpec), measureDimension(this.defaultSize, heightMeasureSpec));
        }
    }

    private int measureDimension(int defaultSize, int measureSpec) {
        int result;
        if (PatchProxy.isSupport(new Object[]{new Integer(defaultSize), new Integer(measureSpec)}, this, changeQuickRedirect, false, 22424, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(defaultSize), new Integer(measureSpec)}, this, changeQuickRedirect, false, 22424, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Only EXACTLY uses the parent's size; AT_MOST and UNSPECIFIED both return the default
        // even when an AT_MOST bound is smaller, so 30 px against a 20 px limit still yields 30.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = defaultSize;
                break;
        }
        return result;
    }
}
