/*
 * Draws a filled rounded rectangle behind its children with a small downward arrow hanging from
 * its bottom edge, centred arrowOffset pixels plus half the arrow width in from the right edge.
 * The constructor reads size, offset, radius and colour attributes, then initPaint builds the
 * paint and path and sets the bottom padding to arrowHeight so children sit above the arrow.
 * dispatchDraw paints the rectangle and, when the arrow's sizes pass a bounds check, the arrow,
 * before the children draw on top. getPivotX returns the arrow centre so scaling or rotation
 * pivots there.
 */
package com.ss.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.res.R;

public class ArrowRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int arrowColor;
    private int arrowHeight;
    private int arrowOffset;
    private int arrowWidth;
    /**
     * Zero means not yet captured; dispatchDraw fills both from the measured size on the first
     * draw and keeps those values after that.
     */
    private int cachedHeight = 0;
    private int cachedWidth = 0;
    private int arrowWidthCache = 0;
    private int cornerRadius;
    /**
     * Length of the diagonal of a square whose side is arrowHeight, used to size the arc that
     * rounds the arrow tip.
     */
    private int diagonalSize;
    private int heightMode;
    private Paint paint;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    private Path path;
    private int widthMode;

    public float getPivotX() {
        return (getWidth() - this.arrowOffset) - (this.arrowWidth / 2);
    }

    public ArrowRelativeLayout(Context context) {
        this(context, null);
    }

    public ArrowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowRelativeLayout, defStyleAttr, 0);
        if (a != null) {
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ArrowRelativeLayout_arrowWidth) {
                    this.arrowWidth = a.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.ArrowRelativeLayout_arrowHeight) {
                    this.arrowHeight = a.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.ArrowRelativeLayout_arrowOffset) {
                    this.arrowOffset = a.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.ArrowRelativeLayout_cornerRadius) {
                    this.cornerRadius = a.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.ArrowRelativeLayout_arrowColor) {
                    // An arrowColor attribute that is never set leaves the field at 0, which is
                    // fully transparent.
                    this.arrowColor = a.getColor(attr, -1);
                }
            }
            a.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22414, new Class[0], Void.TYPE);
            return;
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.arrowColor);
        this.path = new Path();
        this.arrowWidthCache = this.arrowWidth;
        // Equals arrowHeight times the square root of two, truncated: arrowHeight 20 gives
        // sqrt(800), about 28.28, stored as 28.
        this.diagonalSize = (int) Math.sqrt(Math.pow((double) this.arrowHeight, 2.0d) * 2.0d);
        // Replaces any padding set in XML, since the other three padding fields are 0; only the
        // bottom gets arrowHeight, leaving room for the arrow.
        setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.arrowHeight);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22415, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22415, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.widthMode = MeasureSpec.getMode(widthMeasureSpec);
        this.heightMode = MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 22416, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 22416, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if (this.cachedWidth == 0) {
            this.cachedWidth = getMeasuredWidth();
        }
        if (this.cachedHeight == 0) {
            this.cachedHeight = getMeasuredHeight();
        }
        // x of the arrow centre: width 300, offset 20 and arrow width 40 give 300 - 20 - 20 = 260.
        int curOffset = (this.cachedWidth - this.arrowOffset) - (this.arrowWidthCache / 2);
        int curBottom = this.cachedHeight - this.arrowHeight;
        // The rectangle reaches one pixel below curBottom so that it overlaps the arrow's base
        // line.
        canvas.drawRoundRect((float) this.paddingLeft, (float) this.paddingTop, (float) (this.cachedWidth - this.paddingRight), (float) (curBottom + 1), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        // The arrow is drawn only when the offset lies inside the width and the arrow's width and
        // height are above 0 and below a fifth of the measured size; a width of 300 allows arrow
        // widths of 1 to 59.
        if (this.arrowOffset >= 0 && this.arrowOffset <= getMeasuredWidth() && this.arrowWidth > 0 && this.arrowWidth < getMeasuredWidth() / 5 && this.arrowHeight > 0 && this.arrowHeight < getMeasuredHeight() / 5) {
            // The outline starts at the left end of the base and slopes to a point three quarters
            // of the way down. It bends around the tip through an arc from 135 to 45 degrees
            // centred half way down, then returns to the right end of the base.
            this.path.moveTo((float) (curOffset - (this.arrowWidth / 2)), (float) curBottom);
            this.path.lineTo((float) (curOffset - (this.arrowWidth / 8)), (float) (((this.arrowHeight * 3) / 4) + curBottom));
            this.path.arcTo(new RectF((float) (curOffset - (this.diagonalSize / 4)), (float) ((this.arrowHeight / 2) + curBottom + ((-this.diagonalSize) / 4)), (float) ((this.diagonalSize / 4) + curOffset), (float) ((this.arrowHeight / 2) + curBottom + (this.diagonalSize / 4))), 135.0f, -90.0f);
            this.path.lineTo((float) (curOffset + (this.arrowWidth / 2)), (float) curBottom);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
        // Called last so the children draw over the background shape.
        super.dispatchDraw(canvas);
    }
}
