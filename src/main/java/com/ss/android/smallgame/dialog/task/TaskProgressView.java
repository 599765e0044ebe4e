/*
 * Draws a horizontal progress track with one evenly spaced node per threshold, a label under each
 * node and an indicator bitmap under the highest threshold reached. setProgressList must come
 * first: it stores the thresholds, and setCurrent does nothing while they are null. setCurrent
 * stores the value, finds the index of the node reached and invalidates. onDraw turns those into
 * an active line up to a computed x, an inactive remainder, the labels and the node circles, all
 * using one shared Paint whose color, style and text size change as it draws.
 */
package com.ss.android.smallgame.dialog.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.smallgame.R;
import java.util.List;

public class TaskProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    /**
     * One node per entry; setCurrent finds the highest threshold reached only when the entries
     * ascend.
     */
    private List<Integer> progressValues;
    private float circleRadius;
    private float itemSpacing;
    private int currentProgress = 0;
    /**
     * Index of the highest threshold not above currentProgress; -1 when none is reached, 0 before
     * setCurrent runs.
     */
    private int currentIndex;
    private int maxProgress = 1;
    private float innerRadius;
    private int activeColor;
    private int inactiveColor;
    private Bitmap indicatorBitmap;

    public TaskProgressView(Context context) {
        super(context);
        init();
    }

    public TaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20619, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20619, new Class[0],
                    Void.TYPE);
            return;
        }
        float baseProgressHeight = UIUtils2.dip2Px(getContext(), 4.0F);
        // 进度条原点的半径
        circleRadius = UIUtils2.dip2Px(getContext(), 5.0F);
        // Gap between node slots; onDraw takes it out of the width before splitting the rest into
        // equal slots.
        itemSpacing = UIUtils2.dip2Px(getContext(), 12.0F);
        // 中间空白处原点半径
        innerRadius = UIUtils2.dip2Px(getContext(), 2.0F);
        activeColor = Color.parseColor("#FFFF4A6D");
        inactiveColor = Color.parseColor("#FFEDEDED");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(baseProgressHeight);

        paint.setColor(activeColor);

        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sg_task_progress_indicator);
    }

    public void setProgressList(List<Integer> progressValues) {
        if (PatchProxy.isSupport(new Object[]{progressValues},
                this, changeQuickRedirect, false, 20620, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{progressValues},
                    this, changeQuickRedirect, false, 20620, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.progressValues = progressValues;
        // Extrapolates one step past the last threshold only when there are three or more, e.g.
        // 10, 20, 40 give 40 * 2 - 20 = 60; with fewer, maxProgress keeps its previous value.
        if (progressValues.size() > 2) {
            int size = progressValues.size();
            int last = progressValues.get(size - 1);
            int plast = progressValues.get(size - 2);
            maxProgress = last * 2 - plast;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                this, changeQuickRedirect, false, 20621, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                    this, changeQuickRedirect, false, 20621, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // Without an exact height, the view fits the node diameter, the indicator bitmap and a 6
        // px gap, e.g. radius 10 px and bitmap 30 px give 56.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = (int) (2 * circleRadius + indicatorBitmap.getHeight() + 6);
        } else {
            height = heightSize;
        }
        // Width always takes the spec size, so under wrap_content it fills whatever bound the
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas},
                this, changeQuickRedirect, false, 20622, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas},
                    this, changeQuickRedirect, false, 20622, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        if (progressValues == null || progressValues.size() == 0) {
            return;
        }
        int size = getSize();
        float eachWidth = 0;
        if (size > 0) {
            // Equal slots after spacing and padding, e.g. width 300, no padding, 36 px spacing and
            // 4 nodes give (300 - 108) / 4 = 48, putting node centres at 24, 108, 192 and 276.
            eachWidth =
                    (getWidth() - getPaddingLeft() - getPaddingRight() - itemSpacing * (size - 1)) / (float) size;
        }
        // 计算X轴坐标
        float cx = eachWidth / 2;

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(activeColor);

        // 绘制前景 progress
        float progressWidth;
        // With a node reached, start at its centre and add one slot pitch per first-threshold unit
        // past it; e.g. thresholds 10, 20, 30, 40, value 25 and the slots above give index 1 and
        // 108 + 84 * 5 / 10 = 150.
        if (currentIndex >= 0) {
            float center = currentIndex * (itemSpacing + eachWidth) + eachWidth / 2;
            float offset = (currentProgress - progressValues.get(currentIndex));
            progressWidth = center + ((itemSpacing + eachWidth) * offset / progressValues.get(0));
        } else {
            // Below the first threshold the line covers part of half a slot, e.g. value 5 gives 24
            // * 5 / 10 = 12.
            progressWidth = (eachWidth / 2) * currentProgress / progressValues.get(0);
        }
        canvas.drawLine(6, circleRadius, progressWidth, circleRadius, paint);

        paint.setColor(inactiveColor);
        canvas.drawLine(progressWidth, circleRadius, getWidth() - 6, circleRadius, paint);

        // cx starts at half a slot and moves one pitch per node, matching the centres used in the
        // circle loop below.
        for (int i = 0; i < getSize(); i++) {
            if (i != 0) {
                cx += (eachWidth + itemSpacing);
            }

            // The current node gets the bitmap under its circle and a white label drawn over the
            // bitmap; the other labels use one fixed color.
            if (i == currentIndex) {
                canvas.drawBitmap(indicatorBitmap, cx - indicatorBitmap.getWidth() / 2, circleRadius * 2 + 6, paint);
                paint.setColor(Color.parseColor("#FFFFFFFF"));
            } else {
                paint.setColor(Color.parseColor("#FFB3B3B3"));
            }

            paint.setTextSize(UIUtils2.dip2Px(getContext(), 12.0F));
            float charSize = paint.measureText("" +  progressValues.get(i));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float height = fm.descent - fm.ascent;
            // The label is centred on cx, and its baseline comes from the bitmap height and the
            // font's ascent-to-descent height.
            canvas.drawText(progressValues.get(i) + "",
                    (cx - (charSize / 2)),
                    (circleRadius * 2 + (indicatorBitmap.getHeight() / 1.7f)) + (height / 2), paint);

        }

        // 绘制下层原点
        paint.setColor(inactiveColor);
        paint.setStyle(Paint.Style.FILL);

        // Circles start at the current node, so reached nodes before it show only the active line;
        // the current node also gets a white inner dot of innerRadius.
        for (int num = currentIndex; num < getSize(); num++) {
            cx = (eachWidth / 2) + (itemSpacing + eachWidth) * num;
            float cy = circleRadius;
            if (num == currentIndex) {
                paint.setColor(activeColor);
                canvas.drawCircle(cx, cy, circleRadius, paint);

                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, innerRadius, paint);
            } else {
                paint.setColor(inactiveColor);
                canvas.drawCircle(cx, cy, circleRadius, paint);
            }
        }
    }

    private int getSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20623, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20623,
                    new Class[0], Integer.TYPE)).intValue();
        }
        return progressValues == null ? 0 : progressValues.size();
    }

    public void setCurrent(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)},
                this, changeQuickRedirect, false, 20624, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(value)},
                    this, changeQuickRedirect, false, 20624, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Without thresholds the value is dropped rather than stored, so setCurrent must be called
        // again after setProgressList.
        if (progressValues == null) {
            return;
        }
        this.currentProgress = value;

        currentIndex = -1;
        // Scans from the top down and stops at the first threshold not above value: with 10, 20,
        // 30, 40, value 25 gives 1, 40 gives 3 and 5 gives -1.
        for (int i = progressValues.size() - 1; i >= 0; i--) {
            if (progressValues.get(i) <= value) {
                currentIndex = i;
                break;
            }
        }

        invalidate();
    }
}
