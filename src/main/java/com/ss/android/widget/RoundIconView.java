/*
 * Draws a filled circle with an inner ring, white by default, and a bitmap centred on it, and
 * forwards taps to a listener set through setListener. Appearance comes from XML attributes or
 * from setColor, setIcon and setStroke, each of which triggers a redraw. onSizeChanged derives the
 * radius and centre, onMeasure uses the exact size or a 10 dp default, and onDraw paints fill,
 * ring, then icon in that order so the icon sits on top.
 */
package com.ss.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.res.R;

public class RoundIconView extends View implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int defaultSize;
    /**
     * Receives the clicks this view handles itself; it is registered by setListener.
     */
    private OnClickListener clickListener;
    private Paint fillPaint = new Paint();
    /**
     * Stays 0, fully transparent, in the one-argument constructor unless setColor is called.
     */
    private int fillColor;
    private float centerX;
    private float centerY;

    public RoundIconView(Context context) {
        super(context);
        initPaints(context);
    }

    public RoundIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // At this point fillColor is still 0; the second initPaints call below applies the colour
        // read from the attributes.
        initPaints(context);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundIconView, 0, 0);
        try {
            int resourceId = ta.getResourceId(R.styleable.RoundIconView_icon, -1);
            // -1 marks an unset icon attribute, in which case no bitmap is loaded and onDraw skips
            // the icon.
            if (resourceId != -1) {
                this.icon = BitmapFactory.decodeResource(getResources(), resourceId);
            }
            // These sizes are used only to centre the bitmap, which is drawn at its decoded size
            // and not scaled, so they must match that size for the icon to sit in the middle.
            this.iconWidth = ta.getDimensionPixelSize(R.styleable.RoundIconView_iconWidth, 0);
            this.iconHeight = ta.getDimensionPixelSize(R.styleable.RoundIconView_iconHeight, 0);
            // With no fillColor attribute the fill defaults to -1, which is opaque white.
            this.fillColor = ta.getColor(R.styleable.RoundIconView_fillColor, -1);
        } finally {
            // finally recycles the attribute array even if decoding the bitmap throws.
            ta.recycle();
        }
        // Repeats the setup so fillPaint takes the fillColor just read; the rest of the work is
        // repeated unchanged.
        initPaints(context);
    }

    private void initPaints(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 22426, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 22426, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(-1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // 3 dp, truncated to whole pixels: density 2.75 gives 8.25, stored as 8.
        this.strokeWidth = (float) ((int) (context.getResources().getDisplayMetrics().density * 3.0f));
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.defaultSize = (int) (context.getResources().getDisplayMetrics().density * 10.0f);
    }

    public void setColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 22427, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 22427, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.fillPaint.setColor(color);
        invalidate();
    }

    public void setIcon(int resource, int w, int h) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resource), new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 22428, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resource), new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 22428, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Decodes on the calling thread; w and h take the role of the iconWidth and iconHeight
        // attributes.
        this.icon = BitmapFactory.decodeResource(getResources(), resource);
        this.iconWidth = w;
        this.iconHeight = h;
        invalidate();
    }

    private Bitmap icon;
    private int iconWidth;
    private int iconHeight;
    private float strokeWidth;
    /**
     * Although this is declared after the constructors, its initializer runs before any
     * constructor body, so initPaints always finds a Paint here.
     */
    private Paint strokePaint = new Paint();
    private int radius;

    public void setStroke(int color, float width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color), new Float(width)}, this, changeQuickRedirect, false, 22429, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color), new Float(width)}, this, changeQuickRedirect, false, 22429, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        this.strokeWidth = width;
        this.strokePaint.setColor(color);
        this.strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 22430, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 22430, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller side: 60 by 50 gives radius 25 centred at (30, 25).
        this.radius = (w > h ? h : w) / 2;
        this.centerX = (float) (w / 2);
        this.centerY = (float) (h / 2);
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 22431, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 22431, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, (float) this.radius, this.fillPaint);
        // Inset by half the stroke so the ring's outer edge meets the fill's edge: radius 25 with
        // stroke 8 draws a ring from 17 to 25.
        canvas.drawCircle(this.centerX, this.centerY, ((float) this.radius) - (this.strokeWidth / 2.0f), this.strokePaint);
        if (this.icon != null) {
            // This is the top-left corner that puts the icon's centre on the circle's centre:
            // centre (30, 25) with a 24 by 24 icon draws from (18, 13).
            canvas.drawBitmap(this.icon, this.centerX - ((float) (this.iconWidth / 2)), this.centerY - ((float) (this.iconHeight / 2)), null);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22432, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22432, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            setMeasuredDimension(measureDimension(this.defaultSize, widthMeasureSpec), measureDimension(this.defaultSize, heightMeasureSpec));
        }
    }

    private int measureDimension(int defaultSize, int measureSpec) {
        int result;
        if (PatchProxy.isSupport(new Object[]{new Integer(defaultSize), new Integer(measureSpec)}, this, changeQuickRedirect, false, 22433, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(defaultSize), new Integer(measureSpec)}, this, changeQuickRedirect, false, 22433, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Only EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED both give the 10 dp
        // default even if that exceeds an AT_MOST bound.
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

    public void setListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 22434, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 22434, new Class[]{OnClickListener.class}, Void.TYPE);
            return;
        }
        this.clickListener = listener;
        setClickable(true);
        // The view registers itself as its own click listener and forwards from onClick; a later
        // setOnClickListener call would replace this and bypass the stored listener.
        setOnClickListener(this);
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22435, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22435, new Class[]{View.class}, Void.TYPE);
        } else if (this.clickListener != null) {
            Logger.d("dbg", "hahah2");
            this.clickListener.onClick(v);
        }
    }
}
